// Stand-in for Minecraft's MathHelper (class_3532): clamping, trigonometry and angle helpers.
package net.minecraft;

public final class class_3532 {
	public static double method_15350(double value, double min, double max) {
		return value < min ? min : Math.min(value, max);
	}

	public static float method_15363(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}

	/**
	 * Exact Math.sin here; Minecraft reads a lookup table, so results differ slightly.
	 */
	public static float method_15374(float radians) {
		return (float) Math.sin(radians);
	}

	public static float method_15362(float radians) {
		return (float) Math.cos(radians);
	}

	public static float method_15393(float degrees) {
		float f = degrees % 360;
		return f >= 180 ? f - 360 : f < -180 ? f + 360 : f;
	}

	public static float method_17821(float delta, float start, float end) {
		return start + delta * method_15393(end - start);
	}
}
