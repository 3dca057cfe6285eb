// Stand-in for Minecraft's ExplosionImpl (class_9892): exposure and the damage an explosion deals to living entities.
package net.minecraft;

public final class class_9892 {
	/** The share of sample points on the entity's box that see the centre through no solid block. */
	public static float method_61731(class_243 center, class_1297 entity) {
		class_238 box = entity.method_5829();
		int seen = 0, total = 0;
		for (double x = 0.0; x <= 1.0; x += 0.25) {
			for (double y = 0.0; y <= 1.0; y += 0.25) {
				for (double z = 0.0; z <= 1.0; z += 0.25) {
					class_243 point = new class_243(box.minX + (box.maxX - box.minX) * x,
						box.minY + (box.maxY - box.minY) * y, box.minZ + (box.maxZ - box.minZ) * z);
					class_3959 ray = new class_3959(point, center, class_3959.class_3960.field_17558,
						class_3959.class_242.field_1348, entity);
					if (entity.method_73183().method_17742(ray).method_17783() == class_239.class_240.field_1333) seen++;
					total++;
				}
			}
		}
		return seen / (float) total;
	}

	public static void explode(class_3218 world, class_1297 source, class_1297 attacker, float power) {
		source.method_31472();
		double reach = power * 2.0;
		for (class_1297 entity : world.method_8333(source, source.method_5829().method_1014(reach),
				e -> e instanceof class_1309)) {
			double impact = (1.0 - Math.sqrt(entity.method_5858(source)) / reach)
				* method_61731(source.method_73189(), entity);
			if (impact > 0.0) {
				entity.method_64397(world, world.damageSources.method_48819(source, attacker),
					(float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
			}
		}
	}
}
