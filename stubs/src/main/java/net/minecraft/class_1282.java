// Stand-in for Minecraft's DamageSource (class_1282).
package net.minecraft;

public class class_1282 {
	public final class_8110 type;
	private final class_1297 direct, attacker;

	public class_1282(class_8110 type, class_1297 direct, class_1297 attacker) {
		this.type = type;
		this.direct = direct;
		this.attacker = attacker;
	}

	public class_1297 method_5526() {
		return direct;
	}

	public boolean method_48789(class_6862<class_8110> tag) {
		return type.tags().contains(tag);
	}
}
