// Stand-in for Minecraft's World (class_1937): entities, solid blocks, time, difficulty and ray casts.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1922 {
	public final List<class_1297> entities = new ArrayList<>();
	public final Set<class_2338> solidBlocks = new HashSet<>();
	public final class_8109 damageSources = new class_8109();
	public class_1267 difficulty = class_1267.field_5802;
	protected long time, timeOfDay;

	public abstract boolean method_8608();

	public class_2680 method_8320(class_2338 pos) {
		// Listed positions read as stone and others as air, where Minecraft stores a state per
		// position.
		return solidBlocks.contains(pos) ? class_2680.STONE : class_2680.AIR;
	}

	public class_1267 method_8407() {
		return difficulty;
	}

	public long method_75260() {
		return time;
	}

	public long method_8532() {
		return timeOfDay;
	}

	public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
		return entities.stream().filter(e -> e != except && !e.method_31481() && e.method_5829().intersects(box)
			&& predicate.test(e)).toList();
	}

	public class_1297 method_66347(UUID uuid) {
		return entities.stream().filter(e -> e.method_5667().equals(uuid) && !e.method_31481()).findFirst().orElse(null);
	}

	public class_1657 method_18470(UUID uuid) {
		return method_66347(uuid) instanceof class_1657 player ? player : null;
	}

	public boolean method_8587(class_1297 entity, class_238 box) {
		return solidBlocks.stream().noneMatch(pos -> blockBox(pos).intersects(box));
	}

	/** The nearest solid block that the segment enters (touching a face is no hit), or a miss at its end. */
	public class_3965 method_17742(class_3959 context) {
		class_243 nearest = null;
		for (class_2338 pos : solidBlocks) {
			// Blocks are full cubes and the shape and fluid modes are ignored, while Minecraft
			// traces each block's own shape.
			Optional<class_243> hit = blockBox(pos).method_1014(-1.0E-7).method_992(context.start, context.end);
			if (hit.isPresent() && (nearest == null
					|| context.start.method_1025(hit.get()) < context.start.method_1025(nearest))) {
				nearest = hit.get();
			}
		}
		return nearest == null ? new class_3965(context.end, class_239.class_240.field_1333)
			: new class_3965(nearest, class_239.class_240.field_1332);
	}

	private static class_238 blockBox(class_2338 pos) {
		return new class_238(pos.method_10263(), pos.method_10264(), pos.method_10260(),
			pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
	}
}
