// Stand-in for Minecraft's DamageTypeTags (class_8103).
package net.minecraft;

public final class class_8103 {
	public static final class_6862<class_8110> field_42241 = of("bypasses_armor");
	public static final class_6862<class_8110> field_42243 = of("bypasses_effects");
	public static final class_6862<class_8110> field_42245 = of("bypasses_enchantments");

	/**
	 * Keys name no registry, unlike Minecraft's.
	 */
	private static class_6862<class_8110> of(String path) {
		return new class_6862<>(class_2960.method_60655("minecraft", path));
	}
}
