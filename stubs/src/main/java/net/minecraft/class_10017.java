// Stand-in for Minecraft's EntityRenderState (class_10017): what a renderer extracted from an entity for one frame.
package net.minecraft;

public class class_10017 {
	public double field_53325, field_53326, field_53327;
	public float field_53328;
	public boolean field_53333;
	public class_1299<?> field_58171;
	public int field_61820;
}
