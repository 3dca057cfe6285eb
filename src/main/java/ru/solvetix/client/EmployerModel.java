/*
 * Animates the employer's humanoid pose from the cutscene tick instead of from entity motion. A
 * walk swing plays while the employer approaches after APPEAR_TICK and during two fixed departure
 * windows. Small sine-based arm, head and body motions play whenever a subtitle is showing.
 */
package ru.solvetix.client;

import net.minecraft.class_10034;
import net.minecraft.class_3532;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_572;
import net.minecraft.class_630;

public final class EmployerModel extends class_572<class_10034> {
    public EmployerModel(class_630 root) {
        super(root);
    }

    public static class_5607 createLayer() {
        return class_5607.method_32110(class_572.method_32011(new class_5605(0.0f), 0.0f), 64, 64);
    }

    @Override
    public void method_17087(class_10034 state) {
        super.method_17087(state);
        float time = ClientCutscene.ticks();
        // approach falls from 1 at APPEAR_TICK to 0 seventy ticks later; for example, tick 301
        // gives 1 - 35/70 = 0.5. Before APPEAR_TICK the value clamps to 1.
        float approach = ClientCutscene.active() ? class_3532.method_15363(1.0f - (time - ClientCutscene.APPEAR_TICK) / 70.0f, 0.0f, 1.0f) : 0.0f;
        float departure = ClientCutscene.active() && (time >= 1605.0f && time <= 1665.0f || time >= 1705.0f && time <= 1738.0f) ? 1.0f : 0.0f;
        float movement = Math.max(approach, departure);
        float walk = class_3532.method_15374(time * 0.34f) * 0.52f * movement;
        boolean speaking = ClientCutscene.active() && !ClientCutscene.subtitle().getString().isEmpty();
        float gesture = speaking ? class_3532.method_15374(time * 0.115f) * 0.19f + class_3532.method_15374(time * 0.041f) * 0.11f : 0.0f;
        float emphasis = speaking ? class_3532.method_15374(time * 0.063f + 0.8f) : 0.0f;
        // These angles replace what super set, while the two += lines below add sway on top of the
        // base pose.
        field_3401.field_3654 = -0.035f;
        field_27433.field_3654 = -0.055f - walk + gesture;
        field_3392.field_3654 = -walk;
        field_3397.field_3654 = walk;
        field_3401.field_3674 = 0.025f;
        field_27433.field_3674 = -0.025f + (speaking ? class_3532.method_15374(time * 0.052f) * 0.075f : 0.0f);
        field_27433.field_3675 = speaking ? -0.08f + emphasis * 0.10f : 0.0f;
        field_3398.field_3654 += speaking ? class_3532.method_15374(time * 0.079f) * 0.045f : 0.0f;
        field_3398.field_3675 += speaking ? class_3532.method_15374(time * 0.034f + 0.5f) * 0.035f : 0.0f;
        field_3391.field_3675 = speaking ? class_3532.method_15374(time * 0.027f) * 0.04f : 0.0f;
    }
}
