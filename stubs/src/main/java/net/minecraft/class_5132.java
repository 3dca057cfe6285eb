// Stand-in for Minecraft's DefaultAttributeContainer (class_5132), with the default container of each entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5132 {
	public static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();
	public final Map<class_6880<class_1320>, Double> values;

	private class_5132(Map<class_6880<class_1320>, Double> values) {
		this.values = values;
	}

	public static class class_5133 {
		private final Map<class_6880<class_1320>, Double> values = new HashMap<>();

		public class_5133 method_26868(class_6880<class_1320> attribute, double value) {
			values.put(attribute, value);
			return this;
		}

		public class_5133 add(class_6880<class_1320> attribute) {
			return method_26868(attribute, attribute.value.fallback());
		}

		/**
		 * Copies values; unlike Minecraft's builder, this one still accepts changes after build.
		 */
		public class_5132 build() {
			return new class_5132(Map.copyOf(values));
		}
	}
}
