// Stand-in for the ragdoll API's Settings.
package de.fenvodex.ragdollapi.config;

import java.util.*;

import de.fenvodex.ragdollapi.config.ConfigSchema.Option;

public final class Settings {
	public static final class Hit {
		public static final Option<Boolean> ENABLED = on("enabled"), REPEAT = on("repeat"), PROJECTILE = on("projectile"),
				FIRE = on("fire"), FALL = on("fall"), DROWNING = on("drowning"), SUFFOCATION = on("suffocation"),
				EXPLOSION = on("explosion"), ENVIRONMENT = on("environment"), PVP = on("pvp"), MOB = on("mob");
		public static final Option<Double> MIN_DAMAGE = new Option<>("min_damage", 0.0), CHANCE = new Option<>("chance", 1.0);
		public static final Option<Integer> COOLDOWN = new Option<>("cooldown", 20);
		public static final Option<Set<String>> DENY_DAMAGE = new Option<>("deny_damage", Set.of()),
				ALLOW_DAMAGE = new Option<>("allow_damage", Set.of());
		public static final ConfigSchema SCHEMA = new ConfigSchema(List.of(ENABLED, MIN_DAMAGE, REPEAT, DENY_DAMAGE,
				ALLOW_DAMAGE, PROJECTILE, FIRE, FALL, DROWNING, SUFFOCATION, EXPLOSION, ENVIRONMENT, PVP, MOB, COOLDOWN, CHANCE));
	}

	static Option<Boolean> on(String key) { return new Option<>(key, true); }
}
