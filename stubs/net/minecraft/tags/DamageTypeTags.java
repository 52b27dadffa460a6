// Stand-in for Minecraft's DamageTypeTags, by name.
package net.minecraft.tags;

public final class DamageTypeTags {
	public static final String IS_FALL = "is_fall", IS_PROJECTILE = "is_projectile", IS_FIRE = "is_fire",
			IS_EXPLOSION = "is_explosion";
}
