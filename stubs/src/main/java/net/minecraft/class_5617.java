// Stand-in for Minecraft's EntityRendererFactory (class_5617): makes a renderer from a context that bakes layers.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
	class_897<T, ?> create(class_5618 context);

	class class_5618 {
		public class_630 method_32167(class_5601 layer) {
			var provider = EntityModelLayerRegistry.LAYERS.get(layer);
			if (provider == null) throw new IllegalArgumentException("Unregistered model layer " + layer);
			return provider.createModelData().createModel();
		}
	}
}
