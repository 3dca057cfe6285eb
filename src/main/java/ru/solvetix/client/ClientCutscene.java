/*
 * Runs a timed client-side cutscene whose state is static and driven by a tick counter. start
 * resets the counter and captures the current weather and HUD tick values. While the cutscene is
 * active, clientTick advances the counter, writes the captured values back, freezes other entities
 * once the ramp has passed, and starts the voice and rift sounds at fixed ticks. Rendering code
 * reads the counter through the query methods to decide what to draw, and stop releases the sounds
 * and forgets the frozen entities.
 */
package ru.solvetix.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

import ru.solvetix.config.FreemanConfig;
import ru.solvetix.mixin.ItemEntityAccessor;
import ru.solvetix.mixin.client.GuiAccessor;
import ru.solvetix.mixin.client.LevelRendererAccessor;
import ru.solvetix.mixin.client.WalkAnimationStateAccessor;
import ru.solvetix.registry.ModSounds;
import ru.solvetix.world.EmployerEntity;
import ru.solvetix.world.RiftDoorEntity;

public final class ClientCutscene {
    private static boolean active;
    private static int ticks;
    private static int duration;
    private static class_1113 voice;
    private static class_1113 rift;
    /**
     * Holds one snapshot per entity UUID, taken the first time the entity is seen after the ramp.
     * It is cleared on start and on stop, so each run captures fresh poses.
     */
    private static final Map<UUID, FrozenRenderState> FROZEN_ENTITIES = new HashMap<>();
    private static int frozenWeatherTicks;
    private static int frozenGuiTicks;

    /**
     * The rift sound starts at this tick, and the employer model and renderer also measure their
     * appear animation from it.
     */
    public static final int APPEAR_TICK = 266;
    public static final int FREEZE_RAMP_TICKS = 20;
    /**
     * Windows include both ends, and subtitle returns the first match in array order. Where one
     * cue ends on the tick the next begins, as at 630, the earlier cue shows on that tick. The
     * overlap from 1270 to 1273 likewise shows line_12.
     */
    private static final SubtitleCue[] SUBTITLES = {
            new SubtitleCue(72, 125, "cutscene.freemantime.line_01"),
            new SubtitleCue(190, 265, "cutscene.freemantime.line_02"),
            new SubtitleCue(282, 338, "cutscene.freemantime.line_03"),
            new SubtitleCue(362, 458, "cutscene.freemantime.line_04"),
            new SubtitleCue(482, 630, "cutscene.freemantime.line_05"),
            new SubtitleCue(630, 704, "cutscene.freemantime.line_06"),
            new SubtitleCue(706, 760, "cutscene.freemantime.line_07"),
            new SubtitleCue(818, 895, "cutscene.freemantime.line_08"),
            new SubtitleCue(895, 978, "cutscene.freemantime.line_09"),
            new SubtitleCue(978, 1054, "cutscene.freemantime.line_10"),
            new SubtitleCue(1116, 1182, "cutscene.freemantime.line_11"),
            new SubtitleCue(1182, 1273, "cutscene.freemantime.line_12"),
            new SubtitleCue(1270, 1352, "cutscene.freemantime.line_13"),
            new SubtitleCue(1378, 1458, "cutscene.freemantime.line_14"),
            new SubtitleCue(1458, 1574, "cutscene.freemantime.line_15")
    };

    public static void start(int durationTicks) {
        class_310 client = class_310.method_1551();
        active = true;
        ticks = 0;
        duration = durationTicks;
        // clientTick writes these values back on every tick, so weather and HUD animations stay
        // still for the whole cutscene.
        frozenWeatherTicks = ((LevelRendererAccessor) client.field_1769).freemantime$getTicks();
        frozenGuiTicks = client.field_1705.method_1738();
        FROZEN_ENTITIES.clear();
        client.method_1483().method_4881();
    }

    public static void stop() {
        class_310 client = class_310.method_1551();
        if (voice != null) client.method_1483().method_4870(voice);
        if (rift != null) client.method_1483().method_4870(rift);
        voice = null;
        rift = null;
        active = false;
        ticks = 0;
        FROZEN_ENTITIES.clear();
    }

    public static void clientTick() {
        if (!active) return;
        class_310 client = class_310.method_1551();
        // Leaving the world mid-cutscene ends the cutscene rather than touching a missing player
        // or level.
        if (client.field_1724 == null || client.field_1687 == null) {
            stop();
            return;
        }
        // The counter is incremented before the checks below, so the first active tick is 1 and
        // the sounds are created on that tick.
        ticks++;

        ((LevelRendererAccessor) client.field_1769).freemantime$setTicks(frozenWeatherTicks);
        if (FreemanConfig.FREEZE_HUD_ANIMATIONS.get()) ((GuiAccessor) client.field_1705).freemantime$setTickCount(frozenGuiTicks);
        if (ticks >= FREEZE_RAMP_TICKS) freezeClientEntities(client);
        if (ticks == 1) {
            // Picks the Russian voice when the selected language code starts with ru_, and
            // otherwise uses ModSounds.voiceLocation(false).
            boolean ru = client.method_1526().method_4669().startsWith("ru_");
            voice = new class_1109(
                    ModSounds.voiceLocation(ru),
                    class_3419.field_15250, 0.92f, 1.0f,
                    client.field_1724.method_59922(), false, 0,
                    class_1113.class_1114.field_5478, 0.0, 0.0, 0.0, true);
            rift = new class_1109(
                    ModSounds.RIFT.comp_3319(),
                    class_3419.field_15250, 0.72f, 1.0f,
                    client.field_1724.method_59922(), false, 0,
                    class_1113.class_1114.field_5478, 0.0, 0.0, 0.0, true);
            client.method_1483().method_4873(voice);
        }
        if (ticks == APPEAR_TICK && rift != null) {
            client.method_1483().method_4873(rift);
        }
    }

    private static void freezeClientEntities(class_310 client) {
        // Skips the player and the cutscene's own entities so they keep moving. Every other entity
        // is pinned on each tick to the state captured when it was first seen, so an entity that
        // arrives later freezes in the pose it arrived with.
        for (class_1297 entity : client.field_1687.method_18112()) {
            if (entity == client.field_1724 || entity instanceof EmployerEntity || entity instanceof RiftDoorEntity) continue;
            FrozenRenderState state = FROZEN_ENTITIES.computeIfAbsent(entity.method_5667(), uuid -> new FrozenRenderState(entity));
            state.hold(entity);
        }
    }

    public static boolean active() {
        return active;
    }

    public static boolean fullyFrozen() {
        return active && ticks >= FREEZE_RAMP_TICKS;
    }

    public static int ticks() {
        return ticks;
    }

    public static boolean voidPhase() {
        // From tick 1106 on, the void render clears the world to black and the HUD drops its veil.
        return active && ticks >= 1106;
    }

    public static int voidFlashAlpha() {
        // Produces a 20-tick triangular flash centred on tick 1106. At 1096 amount is 1, giving 0;
        // at 1101 amount is 0.5, giving 127; at 1106 the flash peaks at 255, then it mirrors back
        // down to 0 at 1116.
        if (!active || ticks < 1096 || ticks > 1116) return 0;
        float amount = Math.abs(ticks - 1106) / 10.0f;
        return (int) (255.0f * class_3532.method_15363(1.0f - amount, 0.0f, 1.0f));
    }

    public static float fade() {
        if (!active) return 0.0f;
        // Fades in over the first 28 ticks and out over the last 25. With a duration of 1800, tick
        // 14 gives 0.5 and tick 1790 gives 0.4. Past the duration, the out term clamps to 0.
        float in = class_3532.method_15363(ticks / 28.0f, 0.0f, 1.0f);
        float out = class_3532.method_15363((duration - ticks) / 25.0f, 0.0f, 1.0f);
        return Math.min(in, out);
    }

    public static class_2561 subtitle() {
        // Outside every window an empty component is returned, which the HUD and the employer
        // model treat as no one speaking.
        for (SubtitleCue line : SUBTITLES) {
            if (ticks >= line.startTick && ticks <= line.endTick) return class_2561.method_43471(line.translationKey);
        }
        return class_2561.method_43473();
    }

    private ClientCutscene() {
    }

    private record SubtitleCue(int startTick, int endTick, String translationKey) {
    }

    private static final class FrozenRenderState {
        private final class_243 position;
        private final float yRot, xRot, bodyRot, headRot, attack, walkPosition, walkSpeed, walkSpeedOld;
        private final int tickCount, swingTime, itemAge;
        private final boolean swinging;

        private FrozenRenderState(class_1297 entity) {
            this.position = entity.method_73189();
            this.yRot = entity.method_36454();
            this.xRot = entity.method_36455();
            this.tickCount = entity.field_6012;
            if (entity instanceof class_1309 living) {
                this.bodyRot = living.field_6283;
                this.headRot = living.field_6241;
                this.attack = living.field_6251;
                this.swingTime = living.field_6279;
                this.swinging = living.field_6252;
                var animation = (WalkAnimationStateAccessor) living.field_42108;
                this.walkPosition = animation.freemantime$getPosition();
                this.walkSpeed = animation.freemantime$getSpeed();
                this.walkSpeedOld = animation.freemantime$getSpeedOld();
            } else {
                this.bodyRot = this.headRot = this.attack = this.walkPosition = this.walkSpeed = this.walkSpeedOld = 0.0f;
                this.swingTime = 0;
                this.swinging = false;
            }
            // A value of -1 marks a non-item entity, so hold skips restoring the age.
            this.itemAge = entity instanceof class_1542 item ? ((ItemEntityAccessor) item).freemantime$getAge() : -1;
        }

        private void hold(class_1297 entity) {
            entity.method_5814(position.field_1352, position.field_1351, position.field_1350);
            entity.field_6014 = entity.field_6038 = position.field_1352;
            entity.field_6036 = entity.field_5971 = position.field_1351;
            entity.field_5969 = entity.field_5989 = position.field_1350;
            entity.method_36456(yRot);
            entity.method_36457(xRot);
            entity.field_5982 = yRot;
            entity.field_6004 = xRot;
            // Resetting the tick count on every tick keeps animations that read it from advancing.
            entity.field_6012 = tickCount;
            entity.method_18799(class_243.field_1353);
            if (entity instanceof class_1309 living) {
                living.field_6283 = living.field_6220 = bodyRot;
                living.field_6241 = living.field_6259 = headRot;
                living.field_6251 = living.field_6229 = attack;
                living.field_6279 = swingTime;
                living.field_6252 = swinging;
                var animation = (WalkAnimationStateAccessor) living.field_42108;
                animation.freemantime$setPosition(walkPosition);
                animation.freemantime$setSpeed(walkSpeed);
                animation.freemantime$setSpeedOld(walkSpeedOld);
            }
            if (entity instanceof class_1542 item && itemAge >= 0) ((ItemEntityAccessor) item).freemantime$setAge(itemAge);
        }
    }
}
