// Stand-in for Minecraft's StatusEffects (class_1294).
package net.minecraft;

public final class class_1294 {
	public static final class_6880<class_1291> field_5898 = of("absorption");
	public static final class_6880<class_1291> field_5907 = of("resistance");
	public static final class_6880<class_1291> field_5918 = of("fire_resistance");
	public static final class_6880<class_1291> field_5906 = of("slow_falling");

	private static class_6880<class_1291> of(String name) {
		return new class_6880<>(new class_1291(name));
	}
}
