// Stand-in for Fabric API's ServerPlayNetworking: encodes a payload with its registered codec, decodes it and
// hands it to the client of that player.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
	public static final List<class_8710> SENT = new ArrayList<>();

	@SuppressWarnings("unchecked")
	public static void send(class_3222 player, class_8710 payload) {
		var codec = (class_9139<class_9129, class_8710>) PayloadTypeRegistry.playS2C().codecs.get(payload.method_56479());
		if (codec == null) throw new IllegalArgumentException("Unregistered payload " + payload.method_56479());
		class_9129 buffer = new class_9129();
		codec.encode(buffer, payload);
		class_8710 received = codec.decode(buffer);
		SENT.add(received);
		class_310 client = class_310.method_1551();
		if (client != null && client.field_1724 != null && client.field_1724.method_5667().equals(player.method_5667())) {
			// Handled at once on the calling thread in this stub, unlike Fabric, where the payload
			// crosses the player's connection first.
			ClientPlayNetworking.receive(received, client);
		}
	}
}
