// Stand-in for Minecraft's Entity: a 0.6 by 1.8 box.
package net.minecraft.world.entity;

import java.util.Random;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public class Entity {
	public Level level;
	public Vec3 position = Vec3.ZERO, look = new Vec3(0, 0, 1), movement = Vec3.ZERO;
	public boolean removed, shiftKeyDown;

	public Entity(Level level) {
		this.level = level;
		level.entities.add(this);
	}

	public Level level() { return level; }
	public AABB getBoundingBox() { return new AABB(position.add(-0.3, 0, -0.3), position.add(0.3, 1.8, 0.3)); }
	public Vec3 getEyePosition() { return position.add(0, 1.62, 0); }
	public Vec3 getLookAngle() { return look; }
	public Vec3 getKnownMovement() { return movement; }
	public boolean isAlive() { return !removed; }
	public boolean isRemoved() { return removed; }
	public boolean isSpectator() { return false; }
	public boolean isShiftKeyDown() { return shiftKeyDown; }
	public double distanceToSqr(Entity other) { return position.distanceToSqr(other.position); }
	/**
	 * A new Random each call; Minecraft keeps one RandomSource per entity.
	 */
	public Random getRandom() { return new Random(); }
}
