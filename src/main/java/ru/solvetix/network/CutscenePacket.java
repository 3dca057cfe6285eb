/*
 * Carries a start flag and a tick count from server to client under the freemantime:cutscene id.
 * The codec writes the boolean first and then the int, and decode reads them back in that same
 * order.
 */
package ru.solvetix.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record CutscenePacket(boolean start, int durationTicks) implements class_8710 {
	public static final class_8710.class_9154<CutscenePacket> TYPE =
		new class_8710.class_9154<>(class_2960.method_60655("freemantime", "cutscene"));

	public static final class_9139<class_9129, CutscenePacket> STREAM_CODEC =
		class_9139.method_56438((packet, buffer) -> packet.encode(buffer), CutscenePacket::decode);

	private void encode(class_9129 buffer) {
		buffer.method_52964(start);
		// method_10804 here and method_10816 in decode form the write and read pair for the int.
		// Changing one without the other breaks decoding.
		buffer.method_10804(durationTicks);
	}

	private static CutscenePacket decode(class_9129 buffer) {
		return new CutscenePacket(buffer.readBoolean(), buffer.method_10816());
	}

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return TYPE;
	}
}
