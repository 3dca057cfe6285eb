// Stand-in for Minecraft's TextRenderer (class_327): a font with fixed-width glyphs that wraps lines at words.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
	public static final int GLYPH_WIDTH = 6;
	public final int field_2000 = 9;

	public int width(String text) {
		// Every code point counts 6 pixels; Minecraft's font uses each glyph's own advance.
		return text.codePointCount(0, text.length()) * GLYPH_WIDTH;
	}

	public int method_27525(class_5348 text) {
		return width(text.getString());
	}

	public int method_30880(class_5481 text) {
		return width(text.text());
	}

	public List<class_5481> method_1728(class_5348 text, int maxWidth) {
		List<class_5481> lines = new ArrayList<>();
		for (String paragraph : text.getString().split("\n", -1)) {
			StringBuilder line = new StringBuilder();
			for (String word : paragraph.trim().split("\\s+")) {
				if (word.isEmpty()) continue;
				if (line.length() > 0 && width(line + " " + word) > maxWidth) {
					lines.add(new class_5481(line.toString()));
					line.setLength(0);
				}
				if (line.length() > 0) line.append(' ');
				line.append(word);
			}
			lines.add(new class_5481(line.toString()));
		}
		return lines;
	}
}
