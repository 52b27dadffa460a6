// Stand-in for Fabric API's ServerPlayConnectionEvents.
package net.fabricmc.fabric.api.networking.v1;

import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayConnectionEvents {
	/**
	 * Fabric uses its own Disconnect interface here.
	 */
	public static final Event<BiConsumer<ServerPlayer.Connection, MinecraftServer>> DISCONNECT = new Event<>(BiConsumer.class);
}
