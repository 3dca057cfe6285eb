/*
 * Client entry point that wires the cutscene together. It registers model layers and renderers for
 * the employer and the rift door, starts or stops ClientCutscene when a CutscenePacket arrives,
 * and advances the cutscene at the end of every client tick. It also hooks world and HUD
 * rendering. renderVoid blacks out the frame during the void phase and redraws only the employer
 * and rift door. renderHud draws the tinted veil, the flashes and the centred speaker and subtitle
 * text.
 */
package ru.solvetix.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_10017;
import net.minecraft.class_10185;
import net.minecraft.class_11658;
import net.minecraft.class_12075;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_5250;
import net.minecraft.class_5601;
import net.minecraft.class_898;
import net.minecraft.class_9779;

import org.lwjgl.opengl.GL11;

import ru.solvetix.config.FreemanConfig;
import ru.solvetix.network.CutscenePacket;
import ru.solvetix.registry.ModEntities;

public final class FreemanTimeClient implements ClientModInitializer {
    public static final class_5601 EMPLOYER_LAYER = new class_5601(class_2960.method_60655("freemantime", "employer"), "main");
    public static final class_5601 BRIEFCASE_LAYER = new class_5601(class_2960.method_60655("freemantime", "briefcase"), "main");

    @Override
    public void onInitializeClient() {
        EntityModelLayerRegistry.registerModelLayer(EMPLOYER_LAYER, EmployerModel::createLayer);
        EntityModelLayerRegistry.registerModelLayer(BRIEFCASE_LAYER, BriefcaseLayer::createLayer);
        EntityRendererRegistry.register(ModEntities.EMPLOYER, EmployerRenderer::new);
        EntityRendererRegistry.register(ModEntities.RIFT_DOOR, RiftDoorRenderer::new);
        // Runs the start or stop on the client thread through execute, because the tick and render
        // callbacks also read ClientCutscene's static state.
        ClientPlayNetworking.registerGlobalReceiver(CutscenePacket.TYPE, (payload, context) -> context.client().execute(() -> {
            if (payload.start()) ClientCutscene.start(payload.durationTicks());
            else ClientCutscene.stop();
        }));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Ticking comes first, so the movement lock below checks whether the cutscene is still
            // active after this tick.
            ClientCutscene.clientTick();
            if (ClientCutscene.active() && FreemanConfig.LOCK_PLAYER_MOVEMENT.get() && client.field_1724 != null) {
                client.field_1724.field_3913.field_54155 = class_10185.field_54098;
            }
        });
        WorldRenderEvents.END_MAIN.register(FreemanTimeClient::renderVoid);
        HudRenderCallback.EVENT.register(FreemanTimeClient::renderHud);
    }

    private static void renderVoid(WorldRenderContext context) {
        if (!ClientCutscene.voidPhase()) return;
        class_310 client = class_310.method_1551();
        GL11.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // Clears colour and depth after the main world pass, which removes everything already
        // drawn. Clearing depth stops old depth from hiding the entities drawn next.
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        class_11658 worldState = context.worldState();
        class_12075 camera = worldState.field_63082;
        class_898 dispatcher = client.method_1561();
        class_4587 pose = new class_4587();
        for (class_10017 state : worldState.field_61735) {
            // Only EMPLOYER and RIFT_DOOR states are redrawn. Their positions are passed relative
            // to the camera position, because the pose stack here is freshly created.
            if (state.field_58171 != ModEntities.EMPLOYER && state.field_58171 != ModEntities.RIFT_DOOR) continue;
            dispatcher.method_72976(state, camera,
                    state.field_53325 - camera.field_63078.field_1352,
                    state.field_53326 - camera.field_63078.field_1351,
                    state.field_53327 - camera.field_63078.field_1350,
                    pose, context.commandQueue());
        }
    }

    private static void renderHud(class_332 graphics, class_9779 tickCounter) {
        if (!ClientCutscene.active()) return;
        class_310 client = class_310.method_1551();
        int width = graphics.method_51421();
        int height = graphics.method_51443();
        float fade = ClientCutscene.fade();
        // The dark veil reaches alpha 52 at full fade and is dropped during the void phase, when
        // the screen is already black.
        int veilAlpha = ClientCutscene.voidPhase() ? 0 : (int) (52.0f * fade);
        graphics.method_25294(0, 0, width, height, (veilAlpha << 24) | 0x07101A);
        if (ClientCutscene.ticks() < 12) {
            // Plays an opening flash over 12 ticks: tick 0 gives alpha 220, tick 6 gives 110, and
            // the flash is gone by tick 12.
            int flash = (int) (220.0f * (1.0f - ClientCutscene.ticks() / 12.0f));
            graphics.method_25294(0, 0, width, height, (flash << 24) | 0xDDEBFF);
        }
        int voidFlash = ClientCutscene.voidFlashAlpha();
        if (voidFlash > 0) graphics.method_25294(0, 0, width, height, (voidFlash << 24) | 0xFFFFFF);
        class_2561 text = ClientCutscene.subtitle();
        if (text.getString().isEmpty()) return;
        var font = client.field_1772;
        class_5250 speaker = class_2561.method_43471("cutscene.freemantime.speaker");
        // Wraps the text to at most 520 pixels, or less on narrow screens, keeping a 16-pixel
        // margin on each side. The lines stack upward from 42 pixels above the bottom, so extra
        // lines push the block and the speaker label higher.
        var lines = font.method_1728(text, Math.min(width - 32, 520));
        int y = height - 42 - lines.size() * font.field_2000;
        int alpha = (int) (fade * 255.0f);
        graphics.method_51439(font, speaker, (width - font.method_27525(speaker)) / 2, y - font.field_2000 - 4,
                (alpha << 24) | 0x8EA6B8, true);
        for (int i = 0; i < lines.size(); i++) {
            var line = lines.get(i);
            graphics.method_51430(font, line, (width - font.method_30880(line)) / 2,
                    y + i * font.field_2000, (alpha << 24) | 0xF1F4F6, true);
        }
    }
}
