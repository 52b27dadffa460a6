// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public final Connection connection = new Connection();
	public ServerPlayer(ServerLevel level) { super(level); }

	/**
	 * Takes the place of Minecraft's packet listener.
	 */
	public class Connection {
		public final ServerPlayer player = ServerPlayer.this;
	}
}
