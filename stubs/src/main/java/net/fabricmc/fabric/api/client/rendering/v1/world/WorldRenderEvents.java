// Stand-in for Fabric API's WorldRenderEvents: fired by the client after the main world pass.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
	public static final Event<EndMain> END_MAIN =
		new Event<>(handlers -> context -> handlers.forEach(h -> h.endMain(context)));

	public interface EndMain {
		void endMain(WorldRenderContext context);
	}
}
