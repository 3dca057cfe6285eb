// Stand-in for Minecraft's Input (class_744): the local player's pressed movement keys.
package net.minecraft;

public class class_744 {
	public class_10185 field_54155 = class_10185.field_54098;
}
