/*
 * Decides, after each successful server-side hit, whether to ragdoll the victim through
 * RagdollAPI. The initializer loads the hit settings and registers a reload hook. hit then runs a
 * chain of early-return filters (config toggles, damage threshold and type lists, attacker kind,
 * per-entity cooldown, random chance) before starting the ragdoll. LAST_HIT links successful
 * starts to later cooldown checks.
 */
package de.fenvodex.ragdollhit;

import de.fenvodex.ragdollapi.RagdollAPI;
import de.fenvodex.ragdollapi.config.ConfigFile;
import de.fenvodex.ragdollapi.config.ConfigSchema;
import de.fenvodex.ragdollapi.config.RagdollConfig;
import de.fenvodex.ragdollapi.config.Settings;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public final class RagdollHit implements ModInitializer {
    private static ConfigFile config;
    /**
     * Game tick of each entity's last successful ragdoll start; weak keys let entries vanish once
     * an entity is otherwise unreferenced.
     */
    private static final Map<LivingEntity, Long> LAST_HIT = new WeakHashMap<>();

    @Override
    public void onInitialize() {
        config = RagdollConfig.registerServer("ragdoll-hit.properties", Settings.Hit.SCHEMA);
        // Cooldowns reset whenever the config reloads.
        RagdollConfig.onReload(LAST_HIT::clear);
        CreativeTools.initialize();
    }

    static <T> T get(ConfigSchema.Option<T> option) {
        // Uses the option's default until onInitialize has loaded the file.
        return config == null ? option.defaultValue() : (T) config.values().get(option);
    }

    public static void hit(LivingEntity victim, DamageSource source) {
        // Float.MAX_VALUE passes the minimum-damage check for any finite threshold.
        hit(victim, source, Float.MAX_VALUE);
    }

    public static void hit(LivingEntity victim, DamageSource source, float amount) {
        if (FabricLoader.getInstance().isModLoaded("ragebaited_pack_ui")) return;
        if (!get(Settings.Hit.ENABLED) || !victim.isAlive() || victim.isSpectator() || !RagdollAPI.eligible(victim)) return;
        if (amount < get(Settings.Hit.MIN_DAMAGE)) return;
        boolean active = RagdollAPI.isActive(victim);
        // An already-ragdolled victim is hit again only with REPEAT on, and never by fall damage.
        if (active && (!get(Settings.Hit.REPEAT) || source.is(DamageTypeTags.IS_FALL))) return;

        String damageId = source.typeHolder().unwrapKey()
                .map(key -> key.identifier().toString())
                .orElse("");
        if (get(Settings.Hit.DENY_DAMAGE).contains(damageId)) return;
        // An empty allow list permits every damage type not denied above.
        if (!get(Settings.Hit.ALLOW_DAMAGE).isEmpty() && !get(Settings.Hit.ALLOW_DAMAGE).contains(damageId)) return;

        if (source.is(DamageTypeTags.IS_PROJECTILE) && !get(Settings.Hit.PROJECTILE)
                || source.is(DamageTypeTags.IS_FIRE) && !get(Settings.Hit.FIRE)
                || source.is(DamageTypeTags.IS_FALL) && !get(Settings.Hit.FALL)
                || source.is(DamageTypes.DROWN) && !get(Settings.Hit.DROWNING)
                || source.is(DamageTypes.IN_WALL) && !get(Settings.Hit.SUFFOCATION)
                || source.is(DamageTypeTags.IS_EXPLOSION) && !get(Settings.Hit.EXPLOSION)) return;

        // Self-inflicted damage counts as environmental.
        LivingEntity attacker = source.getEntity() instanceof LivingEntity living && living != victim ? living : null;
        if (attacker == null ? !get(Settings.Hit.ENVIRONMENT)
                : attacker instanceof Player ? !get(Settings.Hit.PVP) : !get(Settings.Hit.MOB)) return;

        long tick = victim.level().getGameTime();
        Long last = LAST_HIT.get(victim);
        // With last 100, cooldown 20 and tick 110, 10 < 20, so the hit is skipped; a tick earlier
        // than the stored one ignores the cooldown.
        if (last != null && tick >= last && tick - last < get(Settings.Hit.COOLDOWN)) return;
        // A chance of 0 or less never fires, and 1 or more always fires; 0.25 fires only when
        // nextDouble() is below 0.25.
        if (get(Settings.Hit.CHANCE) <= 0.0
                || get(Settings.Hit.CHANCE) < 1.0 && victim.getRandom().nextDouble() >= get(Settings.Hit.CHANCE)) return;

        Vec3 impulse = active ? Vec3.ZERO : victim.getKnownMovement();
        // The cooldown starts only if the ragdoll actually started.
        if (RagdollAPI.start(victim, impulse)) LAST_HIT.put(victim, tick);
    }

    /**
     * Returns the damage amount unchanged.
     */
    public static float damage(float amount, boolean fall, boolean active) {
        // Calls the four-argument overload with player set to true.
        return damage(amount, fall, active, true);
    }

    public static float damage(float amount, boolean fall, boolean active, boolean player) {
        return amount;
    }
}
