// Stand-in for Minecraft's ModelCommandRenderer (class_11683): holds the crumbling-overlay command type.
package net.minecraft;

public class class_11683 {
	public static class class_11792 {
	}
}
