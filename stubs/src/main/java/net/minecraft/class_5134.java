// Stand-in for Minecraft's EntityAttributes (class_5134).
package net.minecraft;

public final class class_5134 {
	public static final class_6880<class_1320> field_23716 = of("max_health", 20.0);
	public static final class_6880<class_1320> field_23717 = of("follow_range", 32.0);
	public static final class_6880<class_1320> field_23719 = of("movement_speed", 0.7);
	public static final class_6880<class_1320> field_23724 = of("armor", 0.0);
	public static final class_6880<class_1320> field_23725 = of("armor_toughness", 0.0);

	/**
	 * No range is passed, unlike Minecraft's clamped attributes.
	 */
	private static class_6880<class_1320> of(String name, double fallback) {
		return new class_6880<>(new class_1320(name, fallback));
	}
}
