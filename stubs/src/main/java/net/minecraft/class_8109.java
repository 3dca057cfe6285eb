// Stand-in for Minecraft's DamageSources (class_8109): the vanilla damage types the host deals.
package net.minecraft;

import java.util.Set;

public class class_8109 {
	public static final class_8110 ARROW = new class_8110("arrow", Set.of());
	public static final class_8110 EXPLOSION = new class_8110("explosion", Set.of());

	public class_1282 method_48803(class_1665 arrow, class_1297 attacker) {
		return new class_1282(ARROW, arrow, attacker);
	}

	public class_1282 method_48819(class_1297 source, class_1297 attacker) {
		return new class_1282(EXPLOSION, source, attacker);
	}
}
