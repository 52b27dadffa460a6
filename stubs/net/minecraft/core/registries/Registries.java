// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.Item;

public final class Registries {
    public static final ResourceKey<Registry<Item>> ITEM = new ResourceKey<>(null, Identifier.withDefaultNamespace("item"));
    public static final ResourceKey<Registry<Object>> CREATIVE_MODE_TAB = new ResourceKey<>(null,
            Identifier.withDefaultNamespace("creative_mode_tab"));
    public static final ResourceKey<Registry<DamageSource>> DAMAGE_TYPE = new ResourceKey<>(null,
            Identifier.withDefaultNamespace("damage_type"));
}
