// Stand-in for Minecraft's DamageSource; the type key is null when unregistered.
package net.minecraft.world.damagesource;

import java.util.*;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public record DamageSource(ResourceKey<DamageSource> type, Entity getEntity, String... tags) {
	/**
	 * Each source lists its own tags; Minecraft's ask the type.
	 */
	public boolean is(String tag) { return List.of(tags).contains(tag); }
	public boolean is(ResourceKey<DamageSource> key) { return key.equals(type); }
	public Holder typeHolder() { return new Holder(); }

	public class Holder {
		public Optional<ResourceKey<DamageSource>> unwrapKey() { return Optional.ofNullable(type); }
	}
}
