// Stand-in for Minecraft's DrawContext (class_332): a GUI canvas that records the fills and texts drawn on it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
	private final int width, height;
	public final List<Fill> fills = new ArrayList<>();
	public final List<Drawn> texts = new ArrayList<>();

	public class_332(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int method_51421() {
		return width;
	}

	public int method_51443() {
		return height;
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		fills.add(new Fill(x1, y1, x2, y2, color));
	}

	/**
	 * Records the string, position and colour instead of drawing; the font and shadow flag are
	 * ignored.
	 */
	public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
		texts.add(new Drawn(text.getString(), x, y, color));
	}

	public void method_51430(class_327 font, class_5481 text, int x, int y, int color, boolean shadow) {
		texts.add(new Drawn(text.text(), x, y, color));
	}

	public record Fill(int x1, int y1, int x2, int y2, int color) {
	}

	public record Drawn(String text, int x, int y, int color) {
	}
}
