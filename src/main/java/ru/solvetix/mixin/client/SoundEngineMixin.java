package ru.solvetix.mixin.client;

import net.minecraft.class_1113;
import net.minecraft.class_1140;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.solvetix.FreemanTime;
import ru.solvetix.client.ClientCutscene;

/**
 * Mute the rest of the world while the cutscene is playing. Sounds in the
 * freemantime namespace may play; everything else is reported as not started.
 */
@Mixin(class_1140.class)
public abstract class SoundEngineMixin {

    @Inject(
            method = "method_4854",
            at = @At("HEAD"),
            cancellable = true
    )
    private void freemantime$muteWorld(class_1113 sound, CallbackInfoReturnable<class_1140.class_11518> cir) {
        if (!ClientCutscene.active()) return;
        // Only the namespace of the sound's identifier is checked, so any sound under freemantime
        // plays, whatever its path.
        String namespace = sound.method_4775().method_12836();
        if (FreemanTime.MOD_ID.equals(namespace)) return;
        // Every other sound is stopped before the engine sees it, and the caller gets field_60956
        // in its place.
        cir.setReturnValue(class_1140.class_11518.field_60956);
    }
}
