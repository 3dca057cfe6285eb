// Stand-in for Minecraft's ServerWorld (class_3218): ticks its entities and records the particles it sends.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

/**
 * Records each particle `count` times and ignores position, spread and speed; Minecraft's
 * ServerWorld sends the particles to nearby players instead.
 */
public class class_3218 extends class_1937 {
	public final MinecraftServer server;
	public final List<class_2394> particles = new ArrayList<>();

	public class_3218(MinecraftServer server) {
		this.server = server;
	}

	@Override
	public boolean method_8608() {
		return false;
	}

	public boolean method_8649(class_1297 entity) {
		return entities.add(entity);
	}

	public void method_29199(long timeOfDay) {
		this.timeOfDay = timeOfDay;
	}

	public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count,
			double dx, double dy, double dz, double speed) {
		for (int i = 0; i < count; i++) particles.add(particle);
		return count;
	}

	public void tick() {
		time++;
		timeOfDay++;
		for (class_1297 entity : List.copyOf(entities)) {
			if (!entity.method_31481()) entity.method_5773();
		}
		entities.removeIf(class_1297::method_31481);
	}
}
