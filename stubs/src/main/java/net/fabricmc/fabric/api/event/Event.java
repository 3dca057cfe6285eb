// Stand-in for Fabric API's Event: listeners in order and the invoker that calls them.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_1269;

public final class Event<T> {
	private final List<T> handlers = new ArrayList<>();
	private final T invoker;

	public Event(Function<List<T>, T> invokerFactory) {
		invoker = invokerFactory.apply(handlers);
	}

	public void register(T handler) {
		handlers.add(handler);
	}

	public T invoker() {
		return invoker;
	}

	/** The first result that is not PASS, as Fabric's interaction callbacks combine their listeners. */
	public static <T> class_1269 firstNonPass(List<T> handlers, Function<T, class_1269> call) {
		for (T handler : handlers) {
			class_1269 result = call.apply(handler);
			if (result != class_1269.field_5811) return result;
		}
		return class_1269.field_5811;
	}
}
