// Stand-in for Minecraft's SoundSystem (class_1140): plays sounds whose id is listed in assets/<ns>/sounds.json, and records them.
package net.minecraft;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

public class class_1140 {
	private final Map<String, Set<String>> known = new HashMap<>();
	public final List<class_1113> playing = new ArrayList<>();
	public final List<class_2960> played = new ArrayList<>();

	public class_11518 method_4854(class_1113 sound) {
		class_2960 id = sound.method_4775();
		if (!known.computeIfAbsent(id.method_12836(), class_1140::load).contains(id.path())) return class_11518.field_60956;
		// Vanilla drops a sound when it finishes; here it stays in playing until stop or stopAll.
		playing.add(sound);
		played.add(id);
		return class_11518.field_60954;
	}

	public void stop(class_1113 sound) {
		playing.remove(sound);
	}

	public void stopAll() {
		playing.clear();
	}

	private static Set<String> load(String namespace) {
		Set<String> ids = new HashSet<>();
		for (JsonObject file : FabricLoader.json("assets/" + namespace + "/sounds.json")) for (Map.Entry<String, ?> e : file.entrySet()) ids.add(e.getKey());
		return ids;
	}

	public enum class_11518 {
		field_60954, field_60956
	}
}
