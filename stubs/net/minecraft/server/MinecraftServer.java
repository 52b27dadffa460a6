// Stand-in for Minecraft's server: it ticks and stops.
package net.minecraft.server;

import java.util.*;

import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
	public final List<ServerLevel> levels = new ArrayList<>();

	/**
	 * Only game time advances; nothing moves.
	 */
	public void tick() {
		levels.forEach(level -> level.gameTime++);
		ServerTickEvents.END_SERVER_TICK.invoker().accept(this);
	}

	public void stop() { ServerLifecycleEvents.SERVER_STOPPING.invoker().accept(this); }
}
