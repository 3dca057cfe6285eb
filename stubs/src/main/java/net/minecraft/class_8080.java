// Stand-in for Minecraft's LimbAnimator (class_8080): walk cycle position and speed.
package net.minecraft;

public class class_8080 {
	private float field_42109, field_42110, field_42111;

	public void update(float distance) {
		field_42109 = field_42110;
		field_42110 += (Math.min(distance * 4.0F, 1.0F) - field_42110) * 0.4F;
		field_42111 += field_42110;
	}

	public float position() {
		return field_42111;
	}
}
