// Stand-in for Minecraft's ModelTransform (class_5603): a part's pivot (model units) and rotation (radians).
package net.minecraft;

public record class_5603(float pivotX, float pivotY, float pivotZ, float pitch, float yaw, float roll) {
	public static final class_5603 field_27701 = pivot(0, 0, 0);

	public static class_5603 pivot(float x, float y, float z) {
		return new class_5603(x, y, z, 0, 0, 0);
	}
}
