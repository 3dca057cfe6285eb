// Stand-in for Minecraft's OrderedRenderCommandQueue (class_11659): records model and custom-geometry submits.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;

public class class_11659 {
	public final List<ModelSubmit> models = new ArrayList<>();
	public final List<CustomSubmit> customs = new ArrayList<>();

	public <S> void method_73489(class_3879<? super S> model, S state, class_4587 matrices, class_1921 layer, int light,
			int overlay, int outlineColor, class_11683.class_11792 crumbling) {
		models.add(new ModelSubmit(model, state, layer, light, new Matrix4f(matrices.method_23760().pose)));
	}

	public void method_73483(class_4587 matrices, class_1921 layer, class_11660 custom) {
		class_4588 vertices = new class_4588();
		// Runs the custom geometry at once into a fresh buffer, while Minecraft keeps the command
		// for a later draw.
		custom.render(matrices.method_23760(), vertices);
		customs.add(new CustomSubmit(layer, vertices));
	}

	public record ModelSubmit(class_3879<?> model, Object state, class_1921 layer, int light, Matrix4f pose) {}

	public record CustomSubmit(class_1921 layer, class_4588 vertices) {}

	public interface class_11660 {
		void render(class_4587.class_4665 entry, class_4588 vertices);
	}
}
