// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.world.item.Item;

public final class Registries {
	public static final ResourceKey<Registry<Item>> ITEM = new ResourceKey<>(Identifier.withDefaultNamespace("item"));
	/**
	 * Minecraft types this by CreativeModeTab, not Object.
	 */
	public static final ResourceKey<Registry<Object>> CREATIVE_MODE_TAB = new ResourceKey<>(
			Identifier.withDefaultNamespace("creative_mode_tab"));
}
