package ru.solvetix;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;
import net.minecraft.class_2170;
import net.minecraft.class_3222;

import ru.solvetix.config.FreemanConfig;
import ru.solvetix.network.ModNetwork;
import ru.solvetix.registry.ModEntities;
import ru.solvetix.registry.ModSounds;
import ru.solvetix.server.DeathSequenceManager;

/**
 * Common entry point for Freeman Time (mod id {@code freemantime}).
 *
 * <p>Wires server-side systems (death sequence ticking), registries (entities,
 * sounds), networking, the player-action blocker during the cutscene, config
 * loading, and the {@code /freemantime preview} command.</p>
 */
public final class FreemanTime implements ModInitializer {

    public static final String MOD_ID = "freemantime";

    @Override
    public void onInitialize() {
        // Loaded ahead of every registration and event hook, so any of them can read config
        // values.
        FreemanConfig.load();

        ModEntities.register();
        ModSounds.register();
        ModNetwork.register();

        // Drive the death-sequence state machine once per server tick.
        ServerTickEvents.END_SERVER_TICK.register(DeathSequenceManager.INSTANCE::tickServer);

        // Let the death sequence clean up when a player disconnects.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                DeathSequenceManager.INSTANCE.logout(handler.method_32311()));

        // Block attacks and uses while the death sequence says the player's
        // actions are blocked.
        AttackBlockCallback.EVENT.register((player, world, hand, pos, dir) -> player instanceof class_3222 sp
                && DeathSequenceManager.INSTANCE.blocksActions(sp)
                ? class_1269.field_5814 : class_1269.field_5811);
        // All five hooks share one test. Only a class_3222 player can be blocked, and any other
        // player object always gets field_5811. field_5814 is returned only while blocksActions
        // says so.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hit) -> player instanceof class_3222 sp
                && DeathSequenceManager.INSTANCE.blocksActions(sp)
                ? class_1269.field_5814 : class_1269.field_5811);
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> player instanceof class_3222 sp
                && DeathSequenceManager.INSTANCE.blocksActions(sp)
                ? class_1269.field_5814 : class_1269.field_5811);
        UseEntityCallback.EVENT.register((player, world, hand, entity, hit) -> player instanceof class_3222 sp
                && DeathSequenceManager.INSTANCE.blocksActions(sp)
                ? class_1269.field_5814 : class_1269.field_5811);
        UseItemCallback.EVENT.register((player, world, hand) -> player instanceof class_3222 sp
                && DeathSequenceManager.INSTANCE.blocksActions(sp)
                ? class_1269.field_5814 : class_1269.field_5811);

        // The command has no permission check and no arguments. It runs the preview on the
        // sender's method_9207() result.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                dispatcher.register(class_2170.method_9247(MOD_ID)
                        .then(class_2170.method_9247("preview")
                                .executes(ctx -> {
                                    DeathSequenceManager.INSTANCE.preview(ctx.getSource().method_9207());
                                    // Brigadier counts the returned value as the number of
                                    // successes, so 1 reports a single success.
                                    return 1;
                                }))));
    }
}
