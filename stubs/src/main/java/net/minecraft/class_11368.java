// Stand-in for Minecraft's ReadView (class_11368): reads what a class_11372 saved.
package net.minecraft;

import java.util.Optional;

import com.mojang.serialization.Codec;

public class class_11368 {
	private final class_11372 saved;

	public class_11368(class_11372 saved) {
		this.saved = saved;
	}

	public <T> Optional<T> method_71426(String key, Codec<T> codec) {
		return Optional.ofNullable(saved.data.get(key)).map(codec::decode);
	}
}
