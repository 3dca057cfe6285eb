// Stand-in for Minecraft's MutableText (class_5250): literal or translatable text, translated by the client's language.
package net.minecraft;

public class class_5250 implements class_2561 {
	private final String content;
	private final boolean translatable;

	class_5250(String content, boolean translatable) {
		this.content = content;
		this.translatable = translatable;
	}

	@Override
	public String getString() {
		class_310 client = class_310.method_1551();
		return !translatable ? content : client == null ? content : client.method_1526().translate(content);
	}

	@Override
	public String toString() {
		return getString();
	}
}
