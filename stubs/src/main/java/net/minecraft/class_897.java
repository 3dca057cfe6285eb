// Stand-in for Minecraft's EntityRenderer (class_897): extracts an entity's render state and submits its drawing.
package net.minecraft;

public abstract class class_897<T extends class_1297, S extends class_10017> {
	protected class_897(class_5617.class_5618 context) {
	}

	public void method_3936(S state, class_4587 matrices, class_11659 queue, class_12075 camera) {
	}

	public abstract S method_55269();

	public void method_62354(T entity, S state, float tickDelta) {
		state.field_53325 = entity.field_6014 + (entity.method_23317() - entity.field_6014) * tickDelta;
		state.field_53326 = entity.field_6036 + (entity.method_23318() - entity.field_6036) * tickDelta;
		state.field_53327 = entity.field_5969 + (entity.method_23321() - entity.field_5969) * tickDelta;
		state.field_53328 = entity.field_6012 + tickDelta;
		state.field_53333 = entity.isInvisible();
		state.field_58171 = entity.type;
		// Always full brightness; Minecraft reads block and sky light at the entity's position.
		state.field_61820 = 0xF000F0;
	}
}
