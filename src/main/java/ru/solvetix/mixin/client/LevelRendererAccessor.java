/*
 * Reads and writes the field_4073 int of class_761 through two accessors bound to the same field.
 */
package ru.solvetix.mixin.client;

import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_761.class)
public interface LevelRendererAccessor {
	@Accessor("field_4073")
	int freemantime$getTicks();

	@Accessor("field_4073")
	void freemantime$setTicks(int ticks);
}
