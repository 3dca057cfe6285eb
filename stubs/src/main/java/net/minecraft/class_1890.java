// Stand-in for Minecraft's EnchantmentHelper (class_1890); the stand-in host has no enchantments, so protection sums to 0.
package net.minecraft;

public final class class_1890 {
	public static float method_8219(class_3218 world, class_1309 entity, class_1282 source) {
		return 0.0F;
	}
}
