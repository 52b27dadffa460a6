// Stand-in for Fabric API's AttackEntityCallback.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public interface AttackEntityCallback {
	Event<AttackEntityCallback> EVENT = new Event<>(AttackEntityCallback.class);

	/**
	 * Fabric's last parameter is an EntityHitResult.
	 */
	InteractionResult interact(Player player, Level level, InteractionHand hand, Entity entity, HitResult hit);
}
