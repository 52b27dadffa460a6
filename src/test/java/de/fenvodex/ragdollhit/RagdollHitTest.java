/*
 * Drives the ragdoll-hit mod through the example host's helpers, then checks what the ragdoll API
 * and the entities show. ragdolls() rewrites the config file, reloads it and hurts a fresh mob.
 * restarts() tells whether a further hit restarted a ragdoll that is already running. JUnit gives
 * each test its own server and level, but the loaded mod, the event listener lists, the config
 * file on disk and the API's ragdoll state are static and carry over between tests.
 */
package de.fenvodex.ragdollhit;

import static example.Example.*;
import static net.minecraft.tags.DamageTypeTags.*;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import de.fenvodex.ragdollapi.RagdollAPI;
import de.fenvodex.ragdollapi.config.RagdollConfig;

import java.nio.file.*;
import java.util.*;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

class RagdollHitTest {
	/**
	 * The level adds itself to the server, so each server.tick() raises its game time by one.
	 */
	final MinecraftServer server = new MinecraftServer();
	final ServerLevel level = new ServerLevel(server);
	final DamageSource generic = new DamageSource(DamageTypes.key("generic"), null);

	@BeforeAll
	static void launch() throws Exception {
		// The example launches the loader, once.
		main(null);
	}

	/**
	 * Only the given lines are written, so every other option reads back as its default.
	 */
	boolean ragdolls(DamageSource source, float amount, String... settings) throws Exception {
		Files.write(Path.of("config/ragdoll-hit.properties"), List.of(settings));
		RagdollConfig.reload();
		LivingEntity victim = mob(level, 0, 3);
		hurt(victim, source, amount);
		return RagdollAPI.isActive(victim);
	}

	// A restart zeroes the movement.
	static boolean restarts(LivingEntity victim, DamageSource source) {
		victim.movement = new Vec3(1, 0, 0);
		hurt(victim, source, 1);
		// Vec3 defines no equals here, so this holds only if the hit stored Vec3.ZERO itself.
		return victim.movement == Vec3.ZERO;
	}

	@Test
	void launchRegistersTheTools() {
		assertSame(CreativeTools.YEET_GLOVE, BuiltInRegistries.ITEM.get(Identifier.fromNamespaceAndPath("ragdoll_hit", "yeet_glove")));
		List<Item> tab = new ArrayList<>();
		CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB,
				Identifier.withDefaultNamespace("tools_and_utilities"))).invoker().modifyOutput(tab::add);
		assertEquals(List.of(CreativeTools.BONK_STICK, CreativeTools.YEET_GLOVE), tab);
	}

	@Test
	void damageRagdollsByTheRules() throws Exception {
		LivingEntity self = mob(level, 0, 3);
		// 4.9 falls under the 5 minimum. Below, a source with no type key is expected to fail a
		// non-empty allow list; that list is split on commas and trimmed, so generic then passes.
		assertFalse(ragdolls(generic, 4.9f, "min_damage=5"));
		assertFalse(ragdolls(generic, 1, "deny_damage=minecraft:generic"));
		assertFalse(ragdolls(new DamageSource(null, null), 1, "allow_damage=minecraft:arrow"));
		assertTrue(ragdolls(generic, 1, "allow_damage=minecraft:arrow, minecraft:generic"));
		assertFalse(ragdolls(generic, 1, "chance=0"));
		Map<String, DamageSource> kinds = Map.of("fall", new DamageSource(null, null, IS_FALL),
				"projectile", new DamageSource(null, null, IS_PROJECTILE), "fire", new DamageSource(null, null, IS_FIRE),
				"explosion", new DamageSource(null, null, IS_EXPLOSION), "drowning", new DamageSource(DamageTypes.DROWN, null),
				"suffocation", new DamageSource(DamageTypes.IN_WALL, null), "pvp", new DamageSource(null, player(level, null)),
				"mob", new DamageSource(null, self));
		for (String kind : kinds.keySet()) assertFalse(ragdolls(kinds.get(kind), 1, kind + "=false"), kind);
		// Self-inflicted damage counts as environment.
		assertFalse(ragdolls(generic, 1, "environment=false"));
		// The file still says environment=false from the call above, so this self-hit is expected
		// not to ragdoll.
		hurt(self, new DamageSource(null, self), 1);
		assertFalse(RagdollAPI.isActive(self));
	}

	@Test
	void repeatCooldownAndReload() throws Exception {
		LivingEntity victim = mob(level, 0, 3);
		ragdolls(generic, 1, "cooldown=0");
		hurt(victim, generic, 1);
		assertFalse(restarts(victim, new DamageSource(null, null, IS_FALL)));
		ragdolls(generic, 1);
		assertTrue(restarts(victim, generic));
		// The restart just before came at game time 0, so 19 ticks later is expected to fall
		// inside the default 20-tick cooldown; the reload below is expected to clear it.
		level.gameTime = 19;
		assertFalse(restarts(victim, generic));
		RagdollConfig.reload();
		assertTrue(restarts(victim, generic));
		// This reload clears the cooldown too, so the refusal below comes from repeat=false.
		ragdolls(generic, 1, "repeat=false");
		assertFalse(restarts(victim, generic));
	}

	@Test
	void bonkStickKnocksDownTheNearestInCreativeOnly() {
		ServerPlayer player = player(level, CreativeTools.BONK_STICK);
		// used, at distance 3, is nearer than near (about 4.02) but lies square to the look (0, 0,
		// 1), and the untargeted use is expected to knock near.
		LivingEntity near = mob(level, 0.4, 4), used = mob(level, 3, 0);
		mob(level, 0, 6);
		assertEquals(SUCCESS, use(player, null));
		// FAIL at 5 ticks and SUCCESS at 6 put the reuse delay at six ticks after the first use.
		level.gameTime += 5;
		assertEquals(FAIL, use(player, used));
		level.gameTime++;
		assertEquals(SUCCESS, use(player, used));
		// This is 0.25 along the look plus 0.10 upward, with no x despite near's 0.4 offset.
		assertEquals("(0.00, 0.10, 0.25)", near.movement.toString());
		player.creative = false;
		assertEquals(FAIL, use(player, near));
		player.mainHand = ItemStack.EMPTY;
		assertEquals(PASS, use(player, near));
	}

	@Test
	void yeetGloveCarriesAndThrowsOrLetsGo() {
		ServerPlayer player = player(level, CreativeTools.YEET_GLOVE), other = player(level, CreativeTools.YEET_GLOVE);
		LivingEntity target = mob(level, 0, 3);
		assertEquals(SUCCESS, use(player, target));
		assertEquals(FAIL, use(other, target));
		server.tick();
		assertEquals("(-0.80, 1.62, 2.40)", target.position.toString());
		// The wall crosses the line from the eye (0, 1.62, 0) to the held point. The next point is
		// that one scaled by 0.35 from the eye, so it stays on the same line.
		level.blocks.add(new AABB(new Vec3(-2, 0, 1.5), new Vec3(2, 3, 2)));
		server.tick();
		assertEquals("(-0.28, 1.62, 0.84)", target.position.toString());
		level.gameTime += 6;
		use(player, null);
		assertEquals("(0.00, 0.65, 3.20)", target.movement.toString());
		// Sneaking drops; leaving creative, a disconnect and a stop let go.
		other.shiftKeyDown = true;
		assertEquals(SUCCESS, use(other, target));
		level.gameTime += 6;
		use(other, null);
		assertEquals(Vec3.ZERO, target.movement);
		// A held target refuses a second holder, so each grab from here on shows that the previous
		// holder let go.
		assertEquals(SUCCESS, use(player, target));
		player.creative = false;
		server.tick();
		level.gameTime += 6;
		assertEquals(SUCCESS, use(other, target));
		ServerPlayConnectionEvents.DISCONNECT.invoker().accept(other.connection, server);
		player.creative = true;
		assertEquals(SUCCESS, use(player, target));
		server.stop();
		assertFalse(CreativeTools.holding(player) || CreativeTools.holding(other));
	}
}
