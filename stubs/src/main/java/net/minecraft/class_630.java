// Stand-in for Minecraft's ModelPart (class_630): a baked part with pivot, rotation, cuboids and named children.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.joml.Quaternionf;

public final class class_630 {
	public float pivotX, pivotY, pivotZ, field_3654, field_3675, field_3674;
	public final List<Cuboid> cuboids;
	public final Map<String, class_630> children;
	private final class_5603 baked;

	public class_630(List<Cuboid> cuboids, Map<String, class_630> children, class_5603 baked) {
		this.cuboids = cuboids;
		this.children = children;
		this.baked = baked;
		resetTransform();
	}

	public class_630 getChild(String name) {
		return Objects.requireNonNull(children.get(name), name);
	}

	public void rotate(class_4587 matrices) {
		matrices.translate(pivotX / 16, pivotY / 16, pivotZ / 16);
		if (field_3654 != 0 || field_3675 != 0 || field_3674 != 0)
			matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
	}

	public void resetTransform() {
		pivotX = baked.pivotX();
		pivotY = baked.pivotY();
		pivotZ = baked.pivotZ();
		field_3654 = baked.pitch();
		field_3675 = baked.yaw();
		field_3674 = baked.roll();
		children.values().forEach(class_630::resetTransform);
	}

	// Corners in model units (1/16 block), dilation applied; (u, v) is the texture offset.
	public record Cuboid(int u, int v, float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {}
}
