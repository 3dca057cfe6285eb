// Stand-in for Minecraft's MatrixStack (class_4587): a stack of pose matrices, starting with identity.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Quaternionfc;

public class class_4587 {
	private final Deque<class_4665> stack = new ArrayDeque<>(List.of(new class_4665(new Matrix4f())));

	public void method_22903() {
		stack.push(new class_4665(new Matrix4f(stack.peek().pose)));
	}

	public void method_22909() {
		stack.pop();
	}

	public class_4665 method_23760() {
		return stack.peek();
	}

	public void translate(float x, float y, float z) {
		stack.peek().pose.translate(x, y, z);
	}

	public void method_22905(float x, float y, float z) {
		stack.peek().pose.scale(x, y, z);
	}

	public void method_22907(Quaternionfc rotation) {
		stack.peek().pose.rotate(rotation);
	}

	/**
	 * Holds only the pose; Minecraft's entry also keeps a normal matrix.
	 */
	public static class class_4665 {
		public final Matrix4f pose;

		public class_4665(Matrix4f pose) {
			this.pose = pose;
		}
	}
}
