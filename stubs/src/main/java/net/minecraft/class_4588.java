// Stand-in for Minecraft's VertexConsumer (class_4588): records transformed vertices and their ARGB colours.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3f;

public class class_4588 {
	public final List<Vector3f> vertices = new ArrayList<>();
	public final List<Integer> colors = new ArrayList<>();

	public class_4588 method_56824(class_4587.class_4665 entry, float x, float y, float z) {
		vertices.add(entry.pose.transformPosition(x, y, z, new Vector3f()));
		return this;
	}

	public class_4588 method_1336(int r, int g, int b, int a) {
		// Colours go in their own list, not onto the latest vertex.
		colors.add((a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | b & 255);
		return this;
	}
}
