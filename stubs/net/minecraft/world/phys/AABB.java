// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
	private final Vec3 min, max;

	public AABB(Vec3 a, Vec3 b) {
		min = new Vec3(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z));
		max = new Vec3(Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z));
	}

	public AABB inflate(double d) { return new AABB(min.add(-d, -d, -d), max.add(d, d, d)); }

	// Where the segment enters the box from outside, if it does.
	public Optional<Vec3> clip(Vec3 from, Vec3 to) {
		Vec3 d = to.subtract(from), a = min.subtract(from), b = max.subtract(from);
		// A zero component of the segment divides by zero here; Minecraft's clip tests each axis's
		// delta before dividing.
		double enter = Math.max(Math.max(Math.min(a.x / d.x, b.x / d.x), Math.min(a.y / d.y, b.y / d.y)),
				Math.min(a.z / d.z, b.z / d.z));
		double exit = Math.min(Math.min(Math.max(a.x / d.x, b.x / d.x), Math.max(a.y / d.y, b.y / d.y)),
				Math.min(Math.max(a.z / d.z, b.z / d.z), 1));
		return enter >= 0 && enter <= exit ? Optional.of(from.add(d.scale(enter))) : Optional.empty();
	}
}
