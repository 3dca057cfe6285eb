// Stand-in for Minecraft's EntityType (class_1299): creates entities through its factory; the vanilla types the host uses.
package net.minecraft;

public class class_1299<T extends class_1297> {
	public static final class_1299<class_1657> field_6097 = vanilla("player", (type, world) -> null, 0.6F, 1.8F, class_1308.method_26828());
	public static final class_1299<class_1548> field_6046 = vanilla("creeper", class_1548::new, 0.6F, 1.7F, class_1308.method_26828());
	public static final class_1299<class_1665> field_6122 = vanilla("arrow", class_1665::new, 0.5F, 0.5F, null);
	public static final class_1299<class_1541> field_6063 = vanilla("tnt", class_1541::new, 0.98F, 0.98F, null);
	public static final class_1299<class_1542> field_6052 = vanilla("item", class_1542::new, 0.25F, 0.25F, null);
	private final class_4049<T> factory;
	public final float width, height;

	private class_1299(class_4049<T> factory, float width, float height) {
		this.factory = factory;
		this.width = width;
		this.height = height;
	}

	private static <T extends class_1297> class_1299<T> vanilla(String name, class_4049<T> factory, float width,
			float height, class_5132.class_5133 attributes) {
		class_1299<T> type = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", name),
			new class_1299<>(factory, width, height));
		if (attributes != null) class_5132.DEFAULTS.put(type, attributes.build());
		return type;
	}

	public T method_5883(class_1937 world, class_3730 reason) {
		return factory.create(this, world);
	}

	public interface class_4049<T extends class_1297> {
		T create(class_1299<T> type, class_1937 world);
	}

	public static class class_1300<T extends class_1297> {
		private final class_4049<T> factory;
		private float width = 0.6F, height = 1.8F;

		private class_1300(class_4049<T> factory) {
			this.factory = factory;
		}

		public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
			return new class_1300<>(factory);
		}

		public class_1300<T> method_17687(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}

		/**
		 * Tracking range and interval are dropped here, though Minecraft's builder stores both for
		 * the entity tracker.
		 */
		public class_1300<T> method_27299(int range) {
			return this;
		}

		public class_1300<T> method_27300(int interval) {
			return this;
		}

		public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
			return new class_1299<>(factory, width, height);
		}
	}
}
