// Stand-in for Minecraft's BipedEntityModel (class_572): the humanoid model and its mesh.
package net.minecraft;

public class class_572<T extends class_10034> extends class_583<T> {
	public final class_630 field_3398, field_3391, field_3401, field_27433, field_3392, field_3397;

	public class_572(class_630 root) {
		super(root);
		field_3398 = root.getChild("head");
		field_3391 = root.getChild("body");
		field_3401 = root.getChild("right_arm");
		field_27433 = root.getChild("left_arm");
		field_3392 = root.getChild("right_leg");
		field_3397 = root.getChild("left_leg");
	}

	@Override
	public void method_2819(T state) {
		// Sets no angles here, whereas Minecraft's biped model turns the head and swings the
		// limbs.
		super.method_2819(state);
		method_17087(state);
	}

	public void method_17087(T state) {
	}

	public static class_5609 method_32011(class_5605 d, float dy) {
		class_5609 data = new class_5609();
		class_5610 root = data.method_32111();
		// No hat part is added, unlike Minecraft's biped mesh, which has one.
		root.method_32117("head", box(0, 0, -4, -8, -4, 8, 8, 8, d), class_5603.pivot(0, dy, 0));
		root.method_32117("body", box(16, 16, -4, 0, -2, 8, 12, 4, d), class_5603.pivot(0, dy, 0));
		root.method_32117("right_arm", box(40, 16, -3, -2, -2, 4, 12, 4, d), class_5603.pivot(-5, 2 + dy, 0));
		root.method_32117("left_arm", box(32, 48, -1, -2, -2, 4, 12, 4, d), class_5603.pivot(5, 2 + dy, 0));
		root.method_32117("right_leg", box(0, 16, -2, 0, -2, 4, 12, 4, d), class_5603.pivot(-1.9F, 12 + dy, 0));
		root.method_32117("left_leg", box(16, 48, -2, 0, -2, 4, 12, 4, d), class_5603.pivot(1.9F, 12 + dy, 0));
		return data;
	}

	private static class_5606 box(int u, int v, float x, float y, float z, float sx, float sy, float sz, class_5605 d) {
		return class_5606.method_32108().method_32101(u, v).method_32098(x, y, z, sx, sy, sz, d);
	}

	public void method_72852(T state, class_1306 arm, class_4587 matrices) {
		root.rotate(matrices);
		(arm == class_1306.field_6183 ? field_3401 : field_27433).rotate(matrices);
	}
}
