// Stand-in for Minecraft's DamageTypes.
package net.minecraft.world.damagesource;

import net.minecraft.resources.*;

public final class DamageTypes {
	/**
	 * Keys are typed by DamageSource here, whereas Minecraft types damage type keys by DamageType.
	 */
	public static final ResourceKey<DamageSource> DROWN = key("drown"), IN_WALL = key("in_wall");

	public static ResourceKey<DamageSource> key(String name) { return new ResourceKey<>(Identifier.withDefaultNamespace(name)); }
}
