// Stand-in for Minecraft's Level, with blocks as boxes; getEntities ignores the box.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.*;

public class Level {
	public final List<Entity> entities = new ArrayList<>();
	public final List<AABB> blocks = new ArrayList<>();
	public long gameTime;
	public boolean isClientSide() { return !(this instanceof ServerLevel); }
	public long getGameTime() { return gameTime; }

	/**
	 * A start inside a box misses it; Minecraft's shapes report it hit.
	 */
	public BlockHitResult clip(ClipContext c) {
		return blocks.stream().map(block -> block.clip(c.from(), c.to())).flatMap(Optional::stream)
				.min(Comparator.comparingDouble(c.from()::distanceToSqr))
				.map(hit -> new BlockHitResult(hit, HitResult.Type.BLOCK))
				.orElse(new BlockHitResult(c.to(), HitResult.Type.MISS));
	}

	public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
		return entities.stream().filter(e -> e != except && predicate.test(e)).toList();
	}
}
