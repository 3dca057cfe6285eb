// Stand-in for Minecraft's LivingEntityRenderer (class_922): poses and submits a living entity's model and features.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, S extends class_10042, M extends class_583<? super S>>
		extends class_897<T, S> implements class_3883<S, M> {
	protected final M model;
	protected final List<class_3887<S, M>> features = new ArrayList<>();

	/**
	 * The shadow radius is dropped; Minecraft keeps it for the shadow under the entity.
	 */
	protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
		super(context);
		this.model = model;
	}

	@Override
	public M method_4038() {
		return model;
	}

	protected final boolean method_4046(class_3887<S, M> feature) {
		return features.add(feature);
	}

	public abstract class_2960 method_3885(S state);

	@Override
	public void method_62354(T entity, S state, float tickDelta) {
		super.method_62354(entity, state, tickDelta);
		state.bodyYaw = class_3532.method_17821(tickDelta, entity.field_6220, entity.field_6283);
	}

	@Override
	public void method_3936(S state, class_4587 matrices, class_11659 queue, class_12075 camera) {
		method_4054(state, matrices, queue, camera);
	}

	public void method_4054(S state, class_4587 matrices, class_11659 queue, class_12075 camera) {
		matrices.method_22903();
		// Only turns by body yaw; Minecraft also flips the model with scale(-1, -1, 1) and lowers
		// it by about 1.5 blocks.
		matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - state.bodyYaw));
		model.method_2819(state);
		queue.method_73489(model, state, matrices, model.method_23500(method_3885(state)), state.field_61820,
			class_4608.field_21444, -1, null);
		for (class_3887<S, M> feature : features) feature.method_4199(matrices, queue, state.field_61820, state, 0, 0);
		matrices.method_22909();
		super.method_3936(state, matrices, queue, camera);
	}
}
