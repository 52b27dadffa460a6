// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	public boolean creative;
	private final Cooldowns cooldowns = new Cooldowns();
	public Player(Level level) { super(level); }
	public boolean isCreative() { return creative; }
	public Cooldowns getCooldowns() { return cooldowns; }

	public class Cooldowns {
		private final Map<Item, Long> ends = new HashMap<>();
		public boolean isOnCooldown(ItemStack stack) { return ends.getOrDefault(stack.item(), 0L) > level.gameTime; }
		/**
		 * Keyed by item on game time; Minecraft keys by cooldown group.
		 */
		public void addCooldown(ItemStack stack, int ticks) { ends.put(stack.item(), level.gameTime + ticks); }
	}
}
