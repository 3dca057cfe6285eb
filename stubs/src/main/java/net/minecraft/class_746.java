// Stand-in for Minecraft's ClientPlayerEntity (class_746): the local player and its movement input.
package net.minecraft;

public class class_746 extends class_1657 {
	public class_744 field_3913 = new class_744();

	public class_746(class_1937 world) {
		super(class_1299.field_6097, world);
	}
}
