// Stand-in for Minecraft's LivingEntity (class_1309): health, absorption, attributes, effects, limbs and damage.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
	public final Map<class_6880<class_1320>, Double> attributes;
	public final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
	public final class_8080 field_42108 = new class_8080();
	public float field_6220, field_6229, field_6241, field_6251, field_6259, field_6283, absorption;
	public boolean field_6252, dead;
	public int field_6279;
	private float health;

	protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
		super(type, world);
		class_5132 defaults = class_5132.DEFAULTS.get(type);
		if (defaults == null) throw new IllegalStateException("No default attributes for " + type);
		attributes = new HashMap<>(defaults.values);
		health = (float) method_45325(class_5134.field_23716);
	}

	@Override
	public void method_5773() {
		float moved = (float) Math.hypot(method_23317() - field_6014, method_23321() - field_5969);
		field_6220 = field_6283;
		field_6259 = field_6241;
		field_6229 = field_6251;
		super.method_5773();
		move();
		effects.values().removeIf(effect -> !effect.tick());
		field_42108.update(moved);
	}

	@Override
	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		// No armour, resistance or hurt cooldown apply, unlike Minecraft, which skips most hits
		// during the cooldown.
		if (method_5655() || dead) return false;
		float fromHealth = Math.max(amount - absorption, 0.0F);
		absorption = Math.max(absorption - amount, 0.0F);
		method_6033(health - fromHealth);
		if (health <= 0.0F) method_6078(source);
		return true;
	}

	public void method_6078(class_1282 source) {
		dead = true;
		method_31472();
	}

	public float method_6032() {
		return health;
	}

	public void method_6033(float health) {
		this.health = Math.max(0.0F, Math.min(health, (float) method_45325(class_5134.field_23716)));
	}

	public float method_6067() {
		return absorption;
	}

	public double method_45325(class_6880<class_1320> attribute) {
		return attributes.getOrDefault(attribute, attribute.value.fallback());
	}

	public int method_6096() {
		return (int) method_45325(class_5134.field_23724);
	}

	public boolean method_6092(class_1293 effect) {
		// Replaces any effect of the same kind, whereas Minecraft keeps the stronger or longer
		// one.
		effects.put(effect.effect, effect);
		return true;
	}

	public boolean method_6059(class_6880<class_1291> effect) {
		return effects.containsKey(effect);
	}

	public class_1293 method_6112(class_6880<class_1291> effect) {
		return effects.get(effect);
	}

	@Override
	public void method_5636(float bodyYaw) {
		field_6283 = bodyYaw;
	}

	@Override
	public void method_5847(float headYaw) {
		field_6241 = headYaw;
	}
}
