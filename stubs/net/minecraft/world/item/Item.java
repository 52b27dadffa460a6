// Stand-in for Minecraft's Item; properties are not kept.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
	/**
	 * Accepts null, which ItemStack.EMPTY relies on; Minecraft's reads the properties.
	 */
	public Item(Properties properties) {
	}

	public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }

	public static class Properties {
		public Properties setId(ResourceKey<Item> id) { return this; }
		public Properties stacksTo(int size) { return this; }
		public Properties component(Object type, Object value) { return this; }
	}
}
