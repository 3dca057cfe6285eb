// Stand-in for Minecraft's ModelPartBuilder (class_5606): collects a part's cuboids at the current texture offset.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
	final List<class_630.Cuboid> cuboids = new ArrayList<>();
	private int u, v;

	public static class_5606 method_32108() {
		return new class_5606();
	}

	public class_5606 method_32101(int u, int v) {
		this.u = u;
		this.v = v;
		return this;
	}

	public class_5606 method_32098(float x, float y, float z, float sizeX, float sizeY, float sizeZ, class_5605 dilation) {
		float d = dilation.radius();
		cuboids.add(new class_630.Cuboid(u, v, x - d, y - d, z - d, x + sizeX + d, y + sizeY + d, z + sizeZ + d));
		return this;
	}
}
