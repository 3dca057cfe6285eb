// Stand-in for Minecraft's WorldRenderer (class_761): counts the ticks that drive weather animation.
package net.minecraft;

public class class_761 {
	private int field_4073;

	public void tick() {
		field_4073++;
	}

	public int ticks() {
		return field_4073;
	}
}
