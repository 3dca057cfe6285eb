/*
 * Draws the rift door as a flat glowing panel. The state copies the entity's yaw each frame. The
 * render method then scales the panel width by an ease-in and ease-out envelope over a 250-tick
 * life and emits a rim quad and a core quad, with the core also drawn facing the other way. The
 * width grows over the first 24 ticks, holds at 0.78 while open and shrinks to zero over the last
 * 25.
 */
package ru.solvetix.client;

import net.minecraft.class_10017;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_12249;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import ru.solvetix.world.RiftDoorEntity;

public final class RiftDoorRenderer extends class_897<RiftDoorEntity, RiftDoorRenderer.State> {
	/**
	 * Age at which the closing envelope reaches zero and the panel stops being drawn.
	 */
	private static final int LIFE_TICKS = 250;

	public RiftDoorRenderer(class_5617.class_5618 context) {
		super(context);
	}

	@Override public State method_55269() {
		return new State();
	}

	@Override public void method_62354(RiftDoorEntity entity, State state, float partialTick) {
		super.method_62354(entity, state, partialTick);
		// The yaw is copied here because the render method only receives the state, not the
		// entity.
		state.yRot = entity.method_36454();
	}

	@Override public void method_3936(
		State state,
		class_4587 poseStack,
		class_11659 collector,
		class_12075 cameraState
	) {
		float age = state.field_53328;
		// At age 12, open is 12/24 = 0.5. From age 24 on, the value is clamped to 1.
		float open = class_3532.method_15363(age / 24.0F, 0.0F, 1.0F);
		// At age 237, close is (250 - 237) / 25 = 0.52. Past age 250 the result goes negative and
		// clamps to 0.
		float close = class_3532.method_15363((LIFE_TICKS - age) / 25.0F, 0.0F, 1.0F);
		float width = 0.78F * Math.min(smooth(open), smooth(close));
		// Skips drawing when the panel is nearly gone. This also covers age 0, where open is 0,
		// and any age of 250 or more.
		if (width <= 0.005F) return;
		// The push and pop pair keeps this rotation from reaching the base render call below.
		poseStack.method_22903();
		// Turns the panel by 180 minus the stored yaw so it follows the entity's heading.
		poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - state.yRot));
		collector.method_73483(poseStack, class_12249.method_76003(), (pose, vertices) -> {
			// Rim layer, 0.045 wider on each side than the core, with alpha 185. It sits slightly
			// back on z so it does not share a plane with the core.
			quad(vertices, pose, -width - 0.045F, width + 0.045F, 0.0F, 2.9F, 90, 180, 255, 185, -0.006F);
			quad(vertices, pose, -width, width, 0.055F, 2.845F, 244, 250, 255, 245, 0.0F);
			// Back side of the core, offset 0.004 on z from the front one.
			quadBack(vertices, pose, -width, width, 0.055F, 2.845F, 244, 250, 255, 245, 0.004F);
		});
		poseStack.method_22909();
		super.method_3936(state, poseStack, collector, cameraState);
	}

	private static float smooth(float value) {
		// Smoothstep on an input already clamped to 0..1. An input of 0.5 gives 0.5 and 0.25 gives
		// 0.15625, with a flat slope at both ends.
		return value * value * (3.0F - 2.0F * value);
	}

	private static void quad(
		class_4588 out,
		class_4587.class_4665 pose,
		float left,
		float right,
		float bottom,
		float top,
		int red,
		int green,
		int blue,
		int alpha,
		float z
	) {
		// Corners go bottom-left, bottom-right, top-right, top-left. quadBack lists the same
		// corners in the opposite winding.
		out.method_56824(pose, left, bottom, z).method_1336(red, green, blue, alpha);
		out.method_56824(pose, right, bottom, z).method_1336(red, green, blue, alpha);
		out.method_56824(pose, right, top, z).method_1336(red, green, blue, alpha);
		out.method_56824(pose, left, top, z).method_1336(red, green, blue, alpha);
	}

	// Same quad with reversed vertex order, so it faces the other way.
	private static void quadBack(
		class_4588 out,
		class_4587.class_4665 pose,
		float left,
		float right,
		float bottom,
		float top,
		int red,
		int green,
		int blue,
		int alpha,
		float z
	) {
		out.method_56824(pose, left, top, z).method_1336(red, green, blue, alpha);
		out.method_56824(pose, right, top, z).method_1336(red, green, blue, alpha);
		out.method_56824(pose, right, bottom, z).method_1336(red, green, blue, alpha);
		out.method_56824(pose, left, bottom, z).method_1336(red, green, blue, alpha);
	}

	public static final class State extends class_10017 {
		/**
		 * Yaw taken from the entity while the state is filled.
		 */
		float yRot;
	}
}
