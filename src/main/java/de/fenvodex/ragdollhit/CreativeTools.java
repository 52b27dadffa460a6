/*
 * Adds two creative-only items and makes item use, entity use and attack all go through activate.
 * activate checks game mode, cooldown and target. The Bonk Stick then starts a ragdoll with a
 * small push; the Yeet Glove starts one with no push and records the target in HELD. Each server
 * tick, tick pulls every held target toward a point beside the player's view, or drops it when the
 * hold is no longer valid. drop clears the HELD entry and hands the target back to RagdollAPI with
 * an impulse. initialize must run before any of these events fire, because isToy reads the item
 * fields it sets.
 */
package de.fenvodex.ragdollhit;

import de.fenvodex.ragdollapi.RagdollAPI;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Creative-only debug tools: Bonk Stick starts a small knockdown, Yeet Glove grabs the entity and carries it in
 * front of the player until it is thrown or dropped. Both work on item use, entity use and attack; outside creative
 * the tools do nothing.
 */
public final class CreativeTools {
    /**
     * Both fields are null until initialize registers the items.
     */
    public static Item BONK_STICK;
    public static Item YEET_GLOVE;

    private record Hold(LivingEntity target, InteractionHand hand) {}

    /**
     * Keyed by player object identity, so each player holds at most one target; activate
     * separately refuses a target already held by another player.
     */
    private static final Map<ServerPlayer, Hold> HELD = new IdentityHashMap<>();

    private CreativeTools() {
    }

    /**
     * Items go under the ragdoll_hit namespace and never stack; the lore component is attached to
     * the glove and not the stick.
     */
    private static Item register(String name) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("ragdoll_hit", name));
        Item.Properties properties = new Item.Properties().setId(key).stacksTo(1);
        if (name.equals("yeet_glove")) {
            properties.component(DataComponents.LORE, new ItemLore(List.of(
                    Component.translatable("item.ragdoll_hit.yeet_glove.lore.1"),
                    Component.translatable("item.ragdoll_hit.yeet_glove.lore.2"),
                    Component.translatable("item.ragdoll_hit.yeet_glove.controls"),
                    Component.translatable("item.ragdoll_hit.creative_only"))));
        }
        return Registry.register(BuiltInRegistries.ITEM, key, new Toy(properties));
    }

    public static void initialize() {
        BONK_STICK = register("bonk_stick");
        YEET_GLOVE = register("yeet_glove");
        CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB,
                        Identifier.withDefaultNamespace("tools_and_utilities")))
                .register(output -> {
                    output.accept(BONK_STICK);
                    output.accept(YEET_GLOVE);
                });

        // The client answers SUCCESS without acting, leaving the real work to the server branch.
        // Outside creative, a player holding a toy gets FAIL, which blocks the normal interaction.
        // A non-living entity becomes a null target, so activate falls back to the aim raycast.
        UseEntityCallback.EVENT.register((player, level, hand, entity, hit) -> {
            if (!isToy(player.getItemInHand(hand))) return InteractionResult.PASS;
            if (!player.isCreative()) return InteractionResult.FAIL;
            if (level.isClientSide()) return InteractionResult.SUCCESS;
            return activate((ServerPlayer) player, hand, entity instanceof LivingEntity living ? living : null);
        });
        // Mirrors the entity-use handler, so left and right click on an entity behave the same.
        AttackEntityCallback.EVENT.register((player, level, hand, entity, hit) -> {
            if (!isToy(player.getItemInHand(hand))) return InteractionResult.PASS;
            if (!player.isCreative()) return InteractionResult.FAIL;
            if (level.isClientSide()) return InteractionResult.SUCCESS;
            return activate((ServerPlayer) player, hand, entity instanceof LivingEntity living ? living : null);
        });
        // Releases the player's target on disconnect so the ragdoll is not left under control of a
        // player who has gone.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> drop(handler.player, Vec3.ZERO));
        ServerTickEvents.END_SERVER_TICK.register(server -> tick());
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // Iterates a copy, because drop removes entries from HELD.
            for (ServerPlayer p : List.copyOf(HELD.keySet())) drop(p, Vec3.ZERO);
        });
    }

    private static boolean isToy(ItemStack stack) {
        return stack.is(BONK_STICK) || stack.is(YEET_GLOVE);
    }

    private static final class Toy extends Item {
        Toy(Properties properties) {
            super(properties);
        }

        /**
         * Using the item in the air passes no target, so activate picks one with aimed.
         */
        @Override
        public InteractionResult use(Level level, Player player, InteractionHand hand) {
            if (!player.isCreative()) return InteractionResult.FAIL;
            return level.isClientSide() ? InteractionResult.SUCCESS
                    : CreativeTools.activate((ServerPlayer) player, hand, null);
        }
    }

    /** The living entity the player is actually looking at, from the server raycast independent of attack range. */
    private static LivingEntity aimed(ServerPlayer player) {
        // Casts 8 blocks along the view. The nearest block hit caps the search; on a miss the clip
        // location is the end point, giving a limit of 64 squared. Each entity box is inflated by
        // 0.35 so near misses still count, and the entity hit closest to the eye wins.
        Vec3 eye = player.getEyePosition();
        Vec3 end = eye.add(player.getLookAngle().scale(8));
        BlockHitResult block = player.level().clip(new ClipContext(
                eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        double best = eye.distanceToSqr(block.getLocation());
        LivingEntity chosen = null;
        for (Entity entity : player.level().getEntities(player, new AABB(eye, end).inflate(1),
                e -> e instanceof LivingEntity && e.isAlive() && !e.isSpectator())) {
            Optional<Vec3> hit = entity.getBoundingBox().inflate(0.35).clip(eye, end);
            if (hit.isPresent() && eye.distanceToSqr(hit.get()) < best) {
                best = eye.distanceToSqr(hit.get());
                chosen = (LivingEntity) entity;
            }
        }
        return chosen;
    }

    public static InteractionResult activate(ServerPlayer player, InteractionHand hand, LivingEntity target) {
        ItemStack stack = player.getItemInHand(hand);
        if (!player.isCreative() || !isToy(stack) || player.getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.FAIL;
        }
        // The 6-tick cooldown starts before any target check, so even a failed attempt consumes
        // it.
        player.getCooldowns().addCooldown(stack, 6);
        // A glove activation while already holding always throws or drops, whatever the target.
        // Sneaking drops with no push. Otherwise the impulse is the look vector times 3.2 plus
        // 0.65 upward; looking level along +x gives (3.2, 0.65, 0).
        if (stack.is(YEET_GLOVE) && HELD.containsKey(player)) {
            drop(player, player.isShiftKeyDown() ? Vec3.ZERO :
                    player.getLookAngle().scale(3.2).add(0, 0.65, 0));
            return InteractionResult.SUCCESS;
        }
        if (target == null) target = aimed(player);
        // 64 is 8 squared, the same reach as the raycast in aimed.
        if (target == null || target == player || !target.isAlive()
                || target.level() != player.level() || player.distanceToSqr(target) > 64
                || !player.hasLineOfSight(target)) {
            return InteractionResult.FAIL;
        }
        if (stack.is(BONK_STICK)) {
            // Looking level along −z gives an impulse of (0, 0.1, −0.25).
            return RagdollAPI.startForCreativeTool(target,
                    player.getLookAngle().scale(0.25).add(0, 0.1, 0)) ? InteractionResult.SUCCESS : InteractionResult.FAIL;
        }
        // Compares by reference, so two players cannot hold the same entity.
        for (Hold hold : HELD.values()) if (hold.target == target) return InteractionResult.FAIL;
        // When the ragdoll cannot start, HELD stays unchanged and no hold is recorded.
        if (!RagdollAPI.startForCreativeTool(target, Vec3.ZERO)) return InteractionResult.FAIL;
        HELD.put(player, new Hold(target, hand));
        return InteractionResult.SUCCESS;
    }

    public static boolean holding(ServerPlayer player) {
        return HELD.containsKey(player);
    }

    /**
     * Does nothing when the player holds nothing, so disconnect and server stop can call it
     * unconditionally.
     */
    private static void drop(ServerPlayer player, Vec3 impulse) {
        Hold hold = HELD.remove(player);
        if (hold != null) RagdollAPI.releaseControl(hold.target, impulse);
    }

    private static void tick() {
        // Iterates a copy because drop may remove the current entry.
        for (Map.Entry<ServerPlayer, Hold> entry : List.copyOf(HELD.entrySet())) {
            ServerPlayer player = entry.getKey();
            Hold hold = entry.getValue();
            LivingEntity target = hold.target;
            // 196 is 14 squared, so a carried target may drift farther than the 8-block grab reach
            // before it is dropped.
            if (player.isRemoved() || !player.isAlive() || !player.isCreative()
                    || !player.getItemInHand(hold.hand).is(YEET_GLOVE) || !target.isAlive() || target.isRemoved()
                    || player.level() != target.level() || player.distanceToSqr(target) > 196) {
                drop(player, Vec3.ZERO);
                continue;
            }
            Vec3 eye = player.getEyePosition();
            Vec3 look = player.getLookAngle();
            // The target point is 2.4 blocks along the view, shifted 0.8 sideways along the
            // horizontal perpendicular (−z, 0, x). Looking along +x puts it at eye + (2.4, 0,
            // 0.8).
            Vec3 wanted = eye.add(look.scale(2.4)).add(new Vec3(-look.z, 0, look.x).normalize().scale(0.8));
            BlockHitResult wall = player.level().clip(new ClipContext(
                    eye, wanted, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
            if (wall.getType() != HitResult.Type.MISS) {
                // On a wall hit, the point is pulled 0.7 back from the hit along the eye-to-target
                // direction so the target is not pressed into the block.
                wanted = wall.getLocation().subtract(wanted.subtract(eye).normalize().scale(0.7));
            }
            // A false result from pullToward ends the hold with no impulse.
            if (!RagdollAPI.pullToward(target, wanted)) drop(player, Vec3.ZERO);
        }
    }
}
