// Stand-in for Minecraft's PacketByteBuf (class_2540): a Netty heap buffer with VarInts.
package net.minecraft;

import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

public class class_2540 extends UnpooledHeapByteBuf {
	/**
	 * Allocates its own heap buffer, unlike Minecraft's, which wraps a passed ByteBuf.
	 */
	public class_2540() {
		super(ByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
	}

	public class_2540 method_52964(boolean value) {
		writeBoolean(value);
		return this;
	}

	public class_2540 method_10804(int value) {
		while ((value & ~0x7F) != 0) {
			writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		writeByte(value);
		return this;
	}

	public int method_10816() {
		int value = 0;
		for (int shift = 0; shift < 35; shift += 7) {
			byte b = readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return value;
		}
		throw new IllegalStateException("VarInt too big");
	}
}
