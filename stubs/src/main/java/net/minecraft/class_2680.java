// Stand-in for Minecraft's BlockState (class_2680): air or a full solid cube.
package net.minecraft;

public final class class_2680 {
	public static final class_2680 AIR = new class_2680(false), STONE = new class_2680(true);
	public final boolean solid;

	private class_2680(boolean solid) {
		this.solid = solid;
	}

	/**
	 * Ignores world, pos and side and returns the solid flag, unlike Minecraft, which checks that
	 * side's shape.
	 */
	public boolean method_26206(class_1922 world, class_2338 pos, class_2350 side) {
		return solid;
	}
}
