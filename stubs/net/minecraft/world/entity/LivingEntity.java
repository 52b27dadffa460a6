// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.HitResult;

public class LivingEntity extends Entity {
	public float health = 20;
	public ItemStack mainHand = ItemStack.EMPTY, offHand = ItemStack.EMPTY;
	public LivingEntity(Level level) { super(level); }
	@Override
	public boolean isAlive() { return super.isAlive() && health > 0; }

	/**
	 * Only death refuses here; Minecraft also refuses invulnerable targets and reduces by armour.
	 */
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		if (!isAlive()) return false;
		health -= amount;
		return true;
	}

	public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }

	public boolean hasLineOfSight(Entity other) {
		return level.clip(new ClipContext(getEyePosition(), other.getEyePosition(), ClipContext.Block.COLLIDER,
				ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
	}
}
