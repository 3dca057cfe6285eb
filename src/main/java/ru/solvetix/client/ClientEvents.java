/*
 * Client-side cutscene effects, all driven by state read from ClientCutscene, which the tick
 * handler advances. The other handlers check active(), voidPhase(), fade() and ticks() to freeze
 * input, narrow the FOV, desaturate fog, mute other sounds, black out the world in the void phase,
 * and draw veil, flash and subtitle overlays. Nothing is stored here, so each handler reacts to
 * whatever ClientCutscene reports when it runs.
 */
package ru.solvetix.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Input;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.client.event.sound.PlaySoundEvent;

import org.lwjgl.opengl.GL11;

import ru.solvetix.config.FreemanConfig;

@EventBusSubscriber(modid = "freemantime", value = Dist.CLIENT)
public final class ClientEvents {
    /**
     * Holds only static event handlers and is not instantiated.
     */
    private ClientEvents() {
    }

    @SubscribeEvent
    public static void clientTick(ClientTickEvent.Post event) {
        ClientCutscene.clientTick();
    }

    @SubscribeEvent
    public static void blockMovement(MovementInputUpdateEvent event) {
        if (ClientCutscene.active() && FreemanConfig.LOCK_PLAYER_MOVEMENT.get()) {
            // Replacing the key presses with an empty input keeps the player still for this update
            // while both the cutscene and the config option are on.
            event.getInput().keyPresses = Input.EMPTY;
        }
    }

    @SubscribeEvent
    public static void blockInteractions(InputEvent.InteractionKeyMappingTriggered event) {
        if (ClientCutscene.active() && FreemanConfig.BLOCK_PLAYER_ACTIONS.get()) {
            // Turning off the swing keeps the arm still, and cancelling drops the attack, use or
            // pick action itself.
            event.setSwingHand(false);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void fov(ViewportEvent.ComputeFov event) {
        if (!ClientCutscene.active()) {
            return;
        }
        // During the void phase the unmodified FOV is kept.
        if (ClientCutscene.voidPhase()) {
            return;
        }
        // The pulse swings between -0.35 and 0.35; at full fade the FOV shrinks by 4, so 70
        // becomes 66 plus the pulse.
        double pulse = Math.sin(ClientCutscene.ticks() * 0.025D) * 0.35D;
        event.setFOV((float) (event.getFOV() - (4.0D * ClientCutscene.fade()) + pulse));
    }

    @SubscribeEvent
    public static void fogColor(ViewportEvent.ComputeFogColor event) {
        if (!ClientCutscene.active()) {
            return;
        }
        float amount = 0.58F * ClientCutscene.fade();
        // Gray uses the standard luma weights; at full fade each channel moves 58% toward a gray
        // scaled more for blue than red, giving a cold tint.
        float gray = event.getRed() * 0.299F + event.getGreen() * 0.587F + event.getBlue() * 0.114F;
        event.setRed(Mth.lerp(amount, event.getRed(), gray * 0.72F));
        event.setGreen(Mth.lerp(amount, event.getGreen(), gray * 0.80F));
        event.setBlue(Mth.lerp(amount, event.getBlue(), gray * 0.92F));
    }

    @SubscribeEvent
    public static void blockWorldSounds(PlaySoundEvent event) {
        if (ClientCutscene.active() && event.getSound() != null) {
            // Only sounds whose identifier namespace is freemantime keep playing; setting null
            // drops every other sound.
            if (!"freemantime".equals(event.getSound().getIdentifier().getNamespace())) {
                event.setSound(null);
            }
        }
    }

    @SubscribeEvent
    public static void hideHandInVoid(RenderHandEvent event) {
        if (ClientCutscene.voidPhase()) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void renderVoid(RenderLevelStageEvent.AfterOpaqueBlocks event) {
        if (!ClientCutscene.voidPhase()) {
            return;
        }
        // Clearing colour and depth after opaque blocks turns the terrain drawn so far black, and
        // the cleared depth lets later stages draw over it.
        GL11.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
    }

    @SubscribeEvent
    public static void renderGui(RenderGuiEvent.Post event) {
        if (!ClientCutscene.active()) {
            return;
        }
        Minecraft minecraft = Minecraft.getInstance();
        GuiGraphics graphics = event.getGuiGraphics();
        int width = graphics.guiWidth();
        int height = graphics.guiHeight();
        float fade = ClientCutscene.fade();
        // The veil is skipped in the void phase; otherwise its alpha scales with fade, e.g. 26 at
        // fade 0.5.
        int veilAlpha = ClientCutscene.voidPhase() ? 0 : (int) (52.0F * fade);
        graphics.fill(0, 0, width, height, (veilAlpha << 24) | 0x07101A);
        if (ClientCutscene.ticks() < 12) {
            // The opening flash fades linearly over the first 12 ticks: alpha 220 at tick 0, 110
            // at tick 6.
            int flash = (int) (220.0F * (1.0F - ClientCutscene.ticks() / 12.0F));
            graphics.fill(0, 0, width, height, (flash << 24) | 0xDDEBFF);
        }
        int voidFlash = ClientCutscene.voidFlashAlpha();
        if (voidFlash > 0) {
            graphics.fill(0, 0, width, height, (voidFlash << 24) | 0xFFFFFF);
        }

        Font font = minecraft.font;
        MutableComponent speaker = Component.translatable("cutscene.freemantime.speaker");
        Component subtitle = ClientCutscene.subtitle();
        // With an empty subtitle nothing more is drawn, not even the speaker name.
        if (subtitle.getString().isEmpty()) {
            return;
        }
        // The wrap width leaves 16 pixels each side, capped at 520; a 480-wide GUI wraps at 448.
        int maxTextWidth = Math.min(width - 32, 520);
        java.util.List<net.minecraft.util.FormattedCharSequence> lines = font.split(subtitle, maxTextWidth);
        // The block ends 42 pixels above the bottom, so more lines start it higher; the speaker
        // label sits 13 pixels above the first line.
        int subtitleY = height - 42 - lines.size() * font.lineHeight;
        int speakerX = (width - font.width(speaker)) / 2;
        // Text alpha follows fade, so speaker and subtitle fade with the cutscene.
        int alpha = (int) (255.0F * fade);
        graphics.drawString(font, speaker, speakerX, subtitleY - 13, (alpha << 24) | 0x8EA6B8, true);
        for (int i = 0; i < lines.size(); i++) {
            net.minecraft.util.FormattedCharSequence line = lines.get(i);
            int textX = (width - font.width(line)) / 2;
            graphics.drawString(font, line, textX, subtitleY + i * font.lineHeight, (alpha << 24) | 0xF1F4F6, true);
        }
    }
}
