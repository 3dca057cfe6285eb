// Stand-in for Minecraft's InGameHud (class_329): counts GUI ticks.
package net.minecraft;

public class class_329 {
	private int field_2042;

	public int method_1738() {
		return field_2042;
	}

	public void tick() {
		field_2042++;
	}
}
