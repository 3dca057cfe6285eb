package ru.solvetix.mixin.client;

import net.minecraft.class_1059;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.solvetix.client.ClientCutscene;
import ru.solvetix.config.FreemanConfig;

/**
 * Freeze the texture atlas's per-tick animation system (lava flow, water flow,
 * fire, prismarine, etc.) during the cutscene when
 * {@link FreemanConfig#FREEZE_ANIMATED_TEXTURES} is on. When active, the
 * animation step is cancelled entirely and the atlas stays on whatever frame
 * is currently uploaded.
 *
 * <p>If you ever see lava/water stuck on a single frame, this is the file to
 * look at.</p>
 */
@Mixin(class_1059.class)
public abstract class TextureAtlasMixin {

    @Inject(method = "method_4622", at = @At("HEAD"), cancellable = true)
    private void freemantime$freezeAnimatedTextures(CallbackInfo ci) {
        // Both conditions are read on every call, so toggling the config or ending the cutscene
        // takes effect on the next step. While frozen, the atlas keeps the frames last uploaded.
        if (ClientCutscene.active() && FreemanConfig.FREEZE_ANIMATED_TEXTURES.get()) {
            ci.cancel();
        }
    }
}
