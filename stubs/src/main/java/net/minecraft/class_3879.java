// Stand-in for Minecraft's Model (class_3879): a baked part tree plus the texture-to-layer factory.
package net.minecraft;

import java.util.function.Function;

public abstract class class_3879<S> {
	public final class_630 root;
	private final Function<class_2960, class_1921> layerFactory;

	public class_3879(class_630 root, Function<class_2960, class_1921> layerFactory) {
		this.root = root;
		this.layerFactory = layerFactory;
	}

	public class_1921 method_23500(class_2960 texture) {
		return layerFactory.apply(texture);
	}
}
