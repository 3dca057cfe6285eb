// Stand-in for Minecraft's PersistentProjectileEntity (class_1665): an arrow that flies with drag and gravity,
// hurts the first living entity its path meets and sticks in the first solid block.
package net.minecraft;

import java.util.Optional;

public class class_1665 extends class_1676 {
	public boolean inGround;

	public class_1665(class_1299<? extends class_1665> type, class_1937 world) {
		super(type, world);
	}

	@Override
	public void method_5773() {
		if (inGround || !(method_73183() instanceof class_3218 world)) {
			super.method_5773();
			return;
		}
		class_243 from = method_73189(), velocity = method_18798(), to = from.method_1019(velocity);
		class_3965 block = world.method_17742(new class_3959(from, to, class_3959.class_3960.field_17558,
			class_3959.class_242.field_1348, this));
		class_1297 target = null;
		double nearest = from.method_1025(block.method_17784());
		for (class_1297 entity : world.method_8333(this, new class_238(from, to).method_1014(1.0),
				e -> e instanceof class_1309 && e != owner)) {
			Optional<class_243> hit = entity.method_5829().method_1014(0.3).method_992(from, to);
			if (hit.isPresent() && from.method_1025(hit.get()) < nearest) {
				nearest = from.method_1025(hit.get());
				target = entity;
			}
		}
		if (target != null) {
			// No critical bonus is added, unlike Minecraft's critical arrows.
			target.method_64397(world, world.damageSources.method_48803(this, owner),
				(float) Math.ceil(velocity.method_1033() * 2.0));
			method_31472();
			return;
		}
		if (block.method_17783() != class_239.class_240.field_1333) {
			method_18799(block.method_17784().method_1020(from));
			inGround = true;
		}
		super.method_5773();
		move();
		velocity = method_18798().method_1021(method_5799() ? 0.6 : 0.99);
		method_18799(inGround ? class_243.field_1353 : method_5740() ? velocity : velocity.method_1031(0.0, -0.05, 0.0));
	}

	@Override
	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		return false;
	}
}
