/*
 * Opens three float fields of class_8080, field_42111, field_42110 and field_42109, each through a
 * getter and setter pair. Callers can read and overwrite all three directly.
 */
package ru.solvetix.mixin.client;

import net.minecraft.class_8080;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_8080.class)
public interface WalkAnimationStateAccessor {
	@Accessor("field_42111") float freemantime$getPosition();
	@Accessor("field_42111") void freemantime$setPosition(float position);
	@Accessor("field_42110") float freemantime$getSpeed();
	@Accessor("field_42110") void freemantime$setSpeed(float speed);
	@Accessor("field_42109") float freemantime$getSpeedOld();
	@Accessor("field_42109") void freemantime$setSpeedOld(float value);
}
