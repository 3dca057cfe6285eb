package ru.solvetix.mixin.client;

import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import ru.solvetix.client.ClientCutscene;

/**
 * Squash the per-frame partial-tick value passed to the entity render call while
 * the cutscene is in its full-freeze phase, so entities are drawn without
 * interpolation.
 */
@Mixin(class_898.class)
public abstract class EntityRenderDispatcherMixin {

    @ModifyVariable(
            method = "method_72977",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0
    )
    private float freemantime$freezePartialTick(float tickDelta) {
        // With 0, entities are drawn at their previous-tick state, so nothing moves between ticks
        // while fully frozen. Otherwise the value passes through unchanged.
        return ClientCutscene.fullyFrozen() ? 0f : tickDelta;
    }
}
