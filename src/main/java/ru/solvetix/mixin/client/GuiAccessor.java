/*
 * Gives only a setter, with no getter, for the field_2042 int of class_329.
 */
package ru.solvetix.mixin.client;

import net.minecraft.class_329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_329.class)
public interface GuiAccessor {
	@Accessor("field_2042") void freemantime$setTickCount(int tickCount);
}
