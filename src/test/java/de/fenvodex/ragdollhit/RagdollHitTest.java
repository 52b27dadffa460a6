package de.fenvodex.ragdollhit;

import static example.Example.*;
import static net.minecraft.tags.DamageTypeTags.*;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import de.fenvodex.ragdollapi.RagdollAPI;
import de.fenvodex.ragdollapi.config.RagdollConfig;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

class RagdollHitTest {
    static String printed;
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = new ServerLevel(server);
    final DamageSource generic = new DamageSource(DamageTypes.key("generic"), null);

    @BeforeAll
    static void runExample() throws Exception {
        // The example launches the loader, once for the whole run, as the game does.
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes));
        main(null);
        System.setOut(out);
        printed = bytes.toString();
    }

    // Whether a new mob is ragdolled by this damage, with only these lines in ragdoll-hit.properties.
    boolean ragdolls(DamageSource source, float amount, String... settings) throws IOException {
        Files.write(Path.of("config/ragdoll-hit.properties"), List.of(settings));
        RagdollConfig.reload();
        LivingEntity victim = mob(level, 0, 3);
        hurt(victim, source, amount);
        return RagdollAPI.isActive(victim);
    }

    // Whether more damage starts the ragdoll again, which sets its movement to zero.
    static boolean restarts(LivingEntity victim, DamageSource source) {
        victim.movement = new Vec3(1, 0, 0);
        hurt(victim, source, 1);
        return victim.movement == Vec3.ZERO;
    }

    // The mob 3 ahead, grabbed with the glove; then the cooldown runs out.
    LivingEntity grabbed(ServerPlayer player) {
        LivingEntity target = mob(level, 0, 3);
        assertEquals(SUCCESS, use(player, target));
        level.gameTime += 6;
        return target;
    }

    @Test
    void exampleShowsEachJob() {
        assertTrue(printed.contains("player: ragdolled true"));
        assertTrue(printed.contains("pig SUCCESS: ragdolled true, at (0.00, 0.00, 4.00), moving (0.00, 0.10, 0.25)"));
        assertTrue(printed.contains("tick 1, looking (0.20, 0.00, 0.98): ragdolled true, at (-0.31, 1.62, 2.51)"));
        assertTrue(printed.contains("throws SUCCESS: ragdolled true, at (1.95, 1.62, 1.62), moving (2.98, 0.65, 1.16)"));
    }

    @Test
    void launchRegistersToolsAndWritesConfig() {
        assertSame(CreativeTools.YEET_GLOVE, BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("ragdoll_hit", "yeet_glove")));
        List<Item> tab = new ArrayList<>();
        CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB,
                Identifier.withDefaultNamespace("tools_and_utilities"))).invoker().modifyOutput(tab::add);
        assertEquals(List.of(CreativeTools.BONK_STICK, CreativeTools.YEET_GLOVE), tab);
        assertTrue(Files.exists(Path.of("config/ragdoll-hit.properties")));
    }

    @Test
    void damageRagdollsByTheRules() throws IOException {
        LivingEntity self = mob(level, 0, 3);
        assertFalse(ragdolls(generic, 4.9f, "min_damage=5"));
        assertFalse(ragdolls(generic, 1, "deny_damage=minecraft:arrow,minecraft:generic"));
        assertFalse(ragdolls(new DamageSource(null, null), 1, "allow_damage=minecraft:arrow"));
        assertTrue(ragdolls(generic, 1, "allow_damage=minecraft:arrow, minecraft:generic"));
        assertFalse(ragdolls(generic, 1, "chance=0"));
        assertTrue(ragdolls(generic, 0.5f, "enabled=maybe", "min_damage=lots"));
        Map<String, DamageSource> kinds = Map.of("fall", new DamageSource(null, null, IS_FALL),
                "projectile", new DamageSource(null, null, IS_PROJECTILE), "fire", new DamageSource(null, null, IS_FIRE),
                "explosion", new DamageSource(null, null, IS_EXPLOSION), "drowning", new DamageSource(DamageTypes.DROWN, null),
                "suffocation", new DamageSource(DamageTypes.IN_WALL, null), "pvp", new DamageSource(null, player(level, null)),
                "mob", new DamageSource(null, self), "environment", new DamageSource(null, null));
        for (String kind : kinds.keySet()) {
            assertTrue(ragdolls(kinds.get(kind), 1), kind);
            assertFalse(ragdolls(kinds.get(kind), 1, kind + "=false"), kind);
        }
        // Self-inflicted damage counts as environment.
        ragdolls(generic, 1, "environment=false");
        hurt(self, new DamageSource(null, self), 1);
        assertFalse(RagdollAPI.isActive(self));
        FabricLoader.getInstance().mods.add("ragebaited_pack_ui");
        assertFalse(ragdolls(generic, 1));
        FabricLoader.getInstance().mods.remove("ragebaited_pack_ui");
    }

    @Test
    void repeatCooldownAndReload() throws IOException {
        LivingEntity victim = mob(level, 0, 3);
        ragdolls(generic, 1, "cooldown=0");
        hurt(victim, generic, 1);
        assertTrue(restarts(victim, generic));
        assertFalse(restarts(victim, new DamageSource(null, null, IS_FALL)));
        ragdolls(generic, 1, "cooldown=0", "repeat=false");
        assertFalse(restarts(victim, generic));
        ragdolls(generic, 1);
        level.gameTime = 100;
        assertTrue(restarts(victim, generic));
        level.gameTime = 119;
        assertFalse(restarts(victim, generic));
        RagdollConfig.reload();
        assertTrue(restarts(victim, generic));
        level.gameTime = 50;
        assertTrue(restarts(victim, generic));
    }

    @Test
    void bonkStickAimsInCreativeOnly() {
        ServerPlayer player = player(level, CreativeTools.BONK_STICK);
        LivingEntity far = mob(level, 0, 6), near = mob(level, 0.4, 4), attacked = mob(level, 3, 0);
        mob(level, -9, 0.2);
        assertEquals(SUCCESS, use(player, null));
        assertEquals(FAIL, use(player, attacked));
        level.gameTime += 6;
        assertEquals(SUCCESS, AttackEntityCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, attacked, null));
        assertTrue(RagdollAPI.isActive(near) && !RagdollAPI.isActive(far));
        player.look = new Vec3(-1, 0, 0);
        level.gameTime += 6;
        assertEquals(FAIL, use(player, null));
        player.creative = false;
        assertEquals(FAIL, use(player, far));
        player.mainHand = ItemStack.EMPTY;
        assertEquals(PASS, use(player, far));
        assertFalse(RagdollAPI.isActive(far));
    }

    @Test
    void yeetGloveCarriesShortOfBlocksAndDropsWhenSneaking() {
        ServerPlayer player = player(level, CreativeTools.YEET_GLOVE);
        LivingEntity target = grabbed(player);
        assertEquals(FAIL, use(player(level, CreativeTools.YEET_GLOVE), target));
        level.blocks.add(new AABB(new Vec3(-2, 0, 1.5), new Vec3(2, 3, 2)));
        server.tick();
        assertEquals("(-0.28, 1.62, 0.84)", target.position.toString());
        player.shiftKeyDown = true;
        target.movement = new Vec3(1, 0, 0);
        use(player, null);
        assertEquals(Vec3.ZERO, target.movement);
    }

    @Test
    void holdEndsWithoutPush() {
        ServerLevel elsewhere = new ServerLevel(server);
        List<Consumer<ServerPlayer>> ends = List.of(p -> p.creative = false, p -> p.mainHand = ItemStack.EMPTY,
                p -> p.health = 0, p -> p.removed = true, p -> p.level = elsewhere, p -> p.position = new Vec3(0, 0, -11.1),
                p -> ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(p.connection, server),
                p -> server.stop());
        for (Consumer<ServerPlayer> end : ends) {
            ServerPlayer player = player(level, CreativeTools.YEET_GLOVE);
            LivingEntity target = grabbed(player);
            target.movement = new Vec3(1, 0, 0);
            end.accept(player);
            server.tick();
            assertFalse(CreativeTools.holding(player));
            assertEquals(Vec3.ZERO, target.movement);
        }
    }
}
