// The example: the host's part. The tests use its helpers.
package example;

import de.fenvodex.ragdollapi.RagdollAPI;
import de.fenvodex.ragdollhit.*;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;

public final class Example {
	// As the woven DamageMixin does.
	public static void hurt(LivingEntity victim, DamageSource source, float amount) {
		if (victim.hurtServer((ServerLevel) victim.level, source, amount) && amount > 0.0f) RagdollHit.hit(victim, source, amount);
	}

	public static LivingEntity mob(ServerLevel level, double x, double z) {
		LivingEntity mob = new LivingEntity(level);
		mob.position = new Vec3(x, 0, z);
		return mob;
	}

	public static ServerPlayer player(ServerLevel level, Item tool) {
		ServerPlayer player = new ServerPlayer(level);
		player.creative = true;
		player.mainHand = new ItemStack(tool);
		return player;
	}

	public static InteractionResult use(ServerPlayer player, LivingEntity target) {
		return target == null ? player.mainHand.item().use(player.level, player, InteractionHand.MAIN_HAND)
				: UseEntityCallback.EVENT.invoker().interact(player, player.level, InteractionHand.MAIN_HAND, target, null);
	}

	static void print(Object step, LivingEntity mob) {
		System.out.println(step + ": ragdolled " + RagdollAPI.isActive(mob) + ", at " + mob.position + ", moving " + mob.movement);
	}

	public static void main(String[] args) throws Exception {
		FabricLoader.launch();
		System.out.println("config: " + FabricLoader.getInstance().getConfigDir().resolve("ragdoll-hit.properties"));
		MinecraftServer server = new MinecraftServer();
		ServerLevel level = new ServerLevel(server);
		ServerPlayer player = player(level, CreativeTools.BONK_STICK);
		LivingEntity zombie = mob(level, 3, 0), pig = mob(level, 0, 4);
		hurt(zombie, new DamageSource(DamageTypes.key("player_attack"), player), 4);
		print("player hits zombie", zombie);
		print("bonk pig " + use(player, pig), pig);
		player.mainHand = new ItemStack(CreativeTools.YEET_GLOVE);
		print("grab " + use(player, null), pig);
		for (int tick = 1; tick <= 6; tick++) {
			player.look = new Vec3(Math.sin(tick * 0.2), 0, Math.cos(tick * 0.2));
			server.tick();
			print("tick, look " + player.look, pig);
		}
		print("throw " + use(player, null), pig);
		server.stop();
	}
}
