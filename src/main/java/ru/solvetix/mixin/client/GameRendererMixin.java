/*
 * Injects at the head of method_22976 in class_759 and cancels the whole call whenever
 * ClientCutscene.voidPhase() is true, so the method body runs only outside that phase.
 */
package ru.solvetix.mixin.client;

import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.solvetix.client.ClientCutscene;

/**
 * Hide the first-person held-item render for the duration of the void phase.
 */
@Mixin(class_759.class)
public abstract class GameRendererMixin {

    @Inject(method = "method_22976", at = @At("HEAD"), cancellable = true)
    private void freemantime$hideHand(CallbackInfo ci) {
        // The flag is read on each call, so the method runs normally again as soon as the phase
        // ends.
        if (ClientCutscene.voidPhase()) {
            ci.cancel();
        }
    }
}
