// Stand-in for the ragdoll API: who is ragdolled or held, moved directly.
package de.fenvodex.ragdollapi;

import java.util.*;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public final class RagdollAPI {
	private static final Map<LivingEntity, Boolean> HELD = new HashMap<>();

	public static boolean eligible(LivingEntity entity) { return entity.isAlive(); }
	public static boolean isActive(LivingEntity entity) { return HELD.containsKey(entity) && entity.isAlive(); }

	public static boolean start(LivingEntity entity, Vec3 impulse) {
		if (!eligible(entity)) return false;
		HELD.putIfAbsent(entity, false);
		entity.movement = impulse;
		return true;
	}

	public static boolean startForCreativeTool(LivingEntity entity, Vec3 impulse) {
		if (!start(entity, impulse)) return false;
		HELD.put(entity, true);
		return true;
	}

	public static boolean pullToward(LivingEntity entity, Vec3 position) {
		if (!HELD.getOrDefault(entity, false)) return false;
		entity.position = position;
		return true;
	}

	public static void releaseControl(LivingEntity entity, Vec3 impulse) {
		HELD.replace(entity, false);
		entity.movement = impulse;
	}
}
