// Stand-in for Minecraft's ModelPartData (class_5610): a part definition (cuboids, transform, children) that bakes.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_5610 {
	private final List<class_630.Cuboid> cuboids;
	private final class_5603 transform;
	private final Map<String, class_5610> children = new LinkedHashMap<>();

	class_5610(List<class_630.Cuboid> cuboids, class_5603 transform) {
		this.cuboids = cuboids;
		this.transform = transform;
	}

	public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
		class_5610 child = new class_5610(List.copyOf(builder.cuboids), transform);
		// A repeated name replaces the child and drops its children; Minecraft carries them over.
		children.put(name, child);
		return child;
	}

	public class_630 bake() {
		Map<String, class_630> parts = new LinkedHashMap<>();
		children.forEach((name, child) -> parts.put(name, child.bake()));
		return new class_630(cuboids, parts, transform);
	}
}
