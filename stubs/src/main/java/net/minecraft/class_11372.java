// Stand-in for Minecraft's WriteView (class_11372): values saved by key through their codec.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import com.mojang.serialization.Codec;

public class class_11372 {
	public final Map<String, Object> data = new HashMap<>();

	public <T> void method_71468(String key, Codec<T> codec, T value) {
		data.put(key, codec.encode(value));
	}
}
