/*
 * Runs at the start of class_3222.method_6078 for every player and asks DeathSequenceManager
 * whether to continue. When allowDeath returns false, the callback is cancelled and the rest of
 * the original method is skipped.
 */
package ru.solvetix.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.solvetix.server.DeathSequenceManager;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin {
	@Inject(method = "method_6078", at = @At("HEAD"), cancellable = true)
	private void freemantime$intervene(class_1282 source, CallbackInfo callback) {
		class_3222 player = (class_3222) (Object) this;
		if (!DeathSequenceManager.INSTANCE.allowDeath(player, source, Float.MAX_VALUE)) {
			callback.cancel();
		}
	}
}
