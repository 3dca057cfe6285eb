// Stand-in for Minecraft's Uuids (class_4844): the UUID codec as four ints.
package net.minecraft;

import java.util.UUID;

import com.mojang.serialization.Codec;

public final class class_4844 {
	public static final Codec<UUID> field_25122 = Codec.of(uuid -> new int[] {
		(int) (uuid.getMostSignificantBits() >> 32), (int) uuid.getMostSignificantBits(),
		(int) (uuid.getLeastSignificantBits() >> 32), (int) uuid.getLeastSignificantBits()
	}, data -> {
		int[] ints = (int[]) data;
		return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
	});
}
