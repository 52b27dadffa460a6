// Stand-in for Minecraft's DamageSource: a type key, tags and attacker.
package net.minecraft.world.damagesource;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final ResourceKey<DamageSource> type;
    private final Entity entity;
    private final List<Identifier> tags;

    public DamageSource(ResourceKey<DamageSource> type, Entity entity, Identifier... tags) {
        this.type = type;
        this.entity = entity;
        this.tags = List.of(tags);
    }

    public boolean is(Identifier tag) { return tags.contains(tag); }
    public boolean is(ResourceKey<DamageSource> key) { return key.equals(type); }
    public Entity getEntity() { return entity; }
    public Holder typeHolder() { return new Holder(); }

    public class Holder {
        public Optional<ResourceKey<DamageSource>> unwrapKey() { return Optional.ofNullable(type); }
    }
}
