/*
 * Registers three sound events under the freemantime namespace while the class initializes.
 * Calling the empty register() triggers that initialization.
 */
package ru.solvetix.registry;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class ModSounds {
	public static final class_3414 G_MAN_COVER = register("g_man_cover");
	public static final class_3414 G_MAN_COVER_EN = register("g_man_cover_en");
	public static final class_3414 RIFT = register("rift");

	private static class_3414 register(String name) {
		class_2960 id = class_2960.method_60655("freemantime", name);
		return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
	}

	public static void register() {
	}

	/**
	 * Picks G_MAN_COVER when the argument is true and G_MAN_COVER_EN when it is false, then
	 * returns that event's id.
	 */
	public static class_2960 voiceLocation(boolean russian) {
		return (russian ? G_MAN_COVER : G_MAN_COVER_EN).comp_3319();
	}

	private ModSounds() {
	}
}
