/*
 * Renders the employer with the briefcase layer attached and, during the cutscene, scales it in
 * and out. The employer grows from a thin, slightly short shape to full size after APPEAR_TICK and
 * collapses again near tick 1722. Outside the cutscene it draws at full size.
 */
package ru.solvetix.client;

import net.minecraft.class_10034;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_927;

import ru.solvetix.world.EmployerEntity;

public final class EmployerRenderer extends class_927<EmployerEntity, class_10034, EmployerModel> {
    private static final class_2960 TEXTURE = class_2960.method_60655("freemantime", "textures/entity/employer.png");

    public EmployerRenderer(class_5617.class_5618 context) {
        super(context, new EmployerModel(context.method_32167(FreemanTimeClient.EMPLOYER_LAYER)), 0.45f);
        this.method_4046(new BriefcaseLayer(this, context.method_32167(FreemanTimeClient.BRIEFCASE_LAYER)));
    }

    @Override
    public class_10034 method_55269() {
        return new class_10034();
    }

    @Override
    public class_2960 method_3885(class_10034 state) {
        return TEXTURE;
    }

    @Override
    public void method_4054(class_10034 state, class_4587 poseStack, class_11659 collector, class_12075 cameraState) {
        float presence = 1.0f;
        if (ClientCutscene.active()) {
            float t = ClientCutscene.ticks();
            float appear = class_3532.method_15363((t - ClientCutscene.APPEAR_TICK) / 62.0f, 0.0f, 1.0f);
            // Applies smoothstep easing over 62 ticks: t = 297 gives a linear value of 0.5 and an
            // eased value of 0.5 * 0.5 * 2 = 0.5. The leave term drops from 1 to 0 between ticks
            // 1720.5 and 1722.
            appear *= appear * (3.0f - 2.0f * appear);
            float leave = class_3532.method_15363((1722.0f - t) / 1.5f, 0.0f, 1.0f);
            leave *= leave * (3.0f - 2.0f * leave);
            presence = Math.min(appear, leave);
        }
        // Nothing is drawn below 1% presence. Above that, width is at least 0.035, so the scale is
        // never zero.
        if (presence <= 0.01f || state.field_53333) return;
        poseStack.method_22903();
        float width = 0.035f + presence * 0.965f;
        poseStack.method_22905(width, 0.82f + presence * 0.18f, width);
        state.field_61820 = Math.max(state.field_61820, 0xB000B0);
        super.method_4054(state, poseStack, collector, cameraState);
        poseStack.method_22909();
    }
}
