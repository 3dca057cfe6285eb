// Stand-in for Minecraft's ItemEntity (class_1542): ages each tick and despawns at 6000.
package net.minecraft;

public class class_1542 extends class_1297 {
	private int field_7204;

	public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
		super(type, world);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		move();
		if (++field_7204 >= 6000) method_31472();
	}

	@Override
	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		method_31472();
		return true;
	}
}
