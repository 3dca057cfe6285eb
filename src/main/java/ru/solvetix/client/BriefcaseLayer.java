/*
 * Draws a briefcase as an extra layer on top of the employer's model. createLayer builds a single
 * part named briefcase from two boxes on a 32 by 32 texture. The constructor wraps the baked root
 * in a model that uses TEXTURE. method_4199 positions the model from the parent model on every
 * frame, then hands it to the collector.
 */
package ru.solvetix.client;

import net.minecraft.class_10034;
import net.minecraft.class_11659;
import net.minecraft.class_12249;
import net.minecraft.class_1306;
import net.minecraft.class_2960;
import net.minecraft.class_3879;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

public final class BriefcaseLayer extends class_3887<class_10034, EmployerModel> {
    private static final class_2960 TEXTURE = class_2960.method_60655("freemantime", "textures/entity/briefcase.png");
    private final class_3879<class_10034> briefcaseModel;

    public BriefcaseLayer(class_3883<class_10034, EmployerModel> parent, class_630 root) {
        super(parent);
        this.briefcaseModel = new class_3879<>(root, class_12249::method_75994) {};
    }

    public static class_5607 createLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        // The first, smaller box is inset by 0.12 on every side and sits just above the larger
        // second box. Its texture offsets 0,0 and 0,6 must stay inside the 32 by 32 sheet declared
        // below.
        root.method_32117("briefcase", class_5606.method_32108()
                .method_32101(0, 0).method_32098(-2.5F, 9.0F, -2.0F, 2.0F, 3.0F, 4.0F, new class_5605(-0.12F))
                .method_32101(0, 6).method_32098(-4.0F, 12.0F, -5.0F, 3.0F, 8.0F, 10.0F, new class_5605(0.0F)),
                class_5603.field_27701);
        return class_5607.method_32110(mesh, 32, 32);
    }

    @Override
    public void method_4199(class_4587 poseStack, class_11659 collector, int packedLight, class_10034 completeRenderState,
            float yRot, float xRot) {
        poseStack.method_22903();
        this.method_17165().method_72852(completeRenderState, class_1306.field_6183, poseStack);
        collector.method_73489(this.briefcaseModel, completeRenderState, poseStack,
                this.briefcaseModel.method_23500(TEXTURE), packedLight, class_4608.field_21444, -1, null);
        poseStack.method_22909();
    }
}
