// Stand-in for Minecraft's DamageTypeTags.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;

public final class DamageTypeTags {
    public static final Identifier IS_FALL = Identifier.withDefaultNamespace("is_fall"),
            IS_PROJECTILE = Identifier.withDefaultNamespace("is_projectile"),
            IS_FIRE = Identifier.withDefaultNamespace("is_fire"),
            IS_EXPLOSION = Identifier.withDefaultNamespace("is_explosion");
}
