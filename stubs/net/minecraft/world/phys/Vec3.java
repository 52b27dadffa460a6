// Stand-in for Minecraft's Vec3.
package net.minecraft.world.phys;

/**
 * Unlike Minecraft's: no equals, only the same object matches; toString shows two decimals.
 */
public class Vec3 {
	public static final Vec3 ZERO = new Vec3(0, 0, 0);
	public final double x, y, z;

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vec3 add(Vec3 v) { return add(v.x, v.y, v.z); }
	public Vec3 add(double x, double y, double z) { return new Vec3(this.x + x, this.y + y, this.z + z); }
	public Vec3 subtract(Vec3 v) { return add(-v.x, -v.y, -v.z); }
	public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }

	public Vec3 normalize() {
		double length = Math.sqrt(distanceToSqr(ZERO));
		return length < 1.0E-5 ? ZERO : scale(1 / length);
	}

	public double distanceToSqr(Vec3 v) { return (x - v.x) * (x - v.x) + (y - v.y) * (y - v.y) + (z - v.z) * (z - v.z); }
	@Override
	public String toString() { return String.format("(%.2f, %.2f, %.2f)", x, y, z); }
}
