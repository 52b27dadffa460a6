// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
    private final double[] min, max;

    public AABB(Vec3 a, Vec3 b) {
        min = new double[] {Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z)};
        max = new double[] {Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z)};
    }

    public AABB inflate(double d) {
        return new AABB(new Vec3(min[0] - d, min[1] - d, min[2] - d), new Vec3(max[0] + d, max[1] + d, max[2] + d));
    }

    // Where the segment first enters the box; empty when it starts inside or never enters.
    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        double[] start = {from.x, from.y, from.z}, end = {to.x, to.y, to.z};
        double enter = Double.NEGATIVE_INFINITY, exit = 1;
        for (int i = 0; i < 3; i++) {
            double a = (min[i] - start[i]) / (end[i] - start[i]), b = (max[i] - start[i]) / (end[i] - start[i]);
            enter = Math.max(enter, Math.min(a, b));
            exit = Math.min(exit, Math.max(a, b));
        }
        return enter >= 0 && enter <= exit ? Optional.of(from.add(to.subtract(from).scale(enter))) : Optional.empty();
    }
}
