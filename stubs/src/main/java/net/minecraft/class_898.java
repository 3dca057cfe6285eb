// Stand-in for Minecraft's EntityRenderDispatcher (class_898): a renderer per registered type; extracts and submits.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

@SuppressWarnings("unchecked")
public class class_898 {
	public final Map<class_1299<?>, class_897<?, ?>> renderers = new HashMap<>();

	public class_898() {
		// Only types registered through Fabric get a renderer, unlike Minecraft's dispatcher,
		// which also covers vanilla types.
		EntityRendererRegistry.RENDERERS.forEach((type, factory) -> renderers.put(type, factory.create(new class_5617.class_5618())));
	}

	public <E extends class_1297> class_10017 method_72977(E entity, float tickDelta) {
		var renderer = (class_897<E, class_10017>) renderers.get(entity.type);
		if (renderer == null) return null;
		class_10017 state = renderer.method_55269();
		renderer.method_62354(entity, state, tickDelta);
		return state;
	}

	public <S extends class_10017> void method_72976(S state, class_12075 camera, double x, double y, double z,
			class_4587 matrices, class_11659 queue) {
		matrices.method_22903();
		matrices.translate((float) x, (float) y, (float) z);
		((class_897<?, S>) renderers.get(state.field_58171)).method_3936(state, matrices, queue, camera);
		matrices.method_22909();
	}
}
