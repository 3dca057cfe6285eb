// Stand-in for Minecraft's DamageUtil (class_1280): armour and protection reductions.
package net.minecraft;

public final class class_1280 {
	/**
	 * Ignores entity and source, while Minecraft lets weapon enchantments change armour.
	 */
	public static float method_5496(class_1309 entity, float damage, class_1282 source, float armor, float toughness) {
		float toughnessFactor = 2.0F + toughness / 4.0F;
		float effective = Math.min(Math.max(armor - damage / toughnessFactor, armor * 0.2F), 20.0F);
		return damage * (1.0F - effective / 25.0F);
	}

	public static float method_5497(float damage, float protection) {
		return damage * (1.0F - Math.min(Math.max(protection, 0.0F), 20.0F) / 25.0F);
	}
}
