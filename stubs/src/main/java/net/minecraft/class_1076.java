// Stand-in for Minecraft's LanguageManager (class_1076): the selected language and its translations from assets/<ns>/lang.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class class_1076 {
	private final Map<String, Map<String, String>> languages = new HashMap<>();
	public String code = "en_us";

	public String method_4669() {
		return code;
	}

	public String translate(String key) {
		String text = language(code).get(key);
		if (text == null) text = language("en_us").get(key);
		return text != null ? text : key;
	}

	private Map<String, String> language(String code) {
		return languages.computeIfAbsent(code, c -> {
			Map<String, String> entries = new HashMap<>();
			List<String> namespaces = new ArrayList<>(FabricLoader.getInstance().getModIds());
			namespaces.add("minecraft");
			for (String ns : namespaces) for (JsonObject file : FabricLoader.json("assets/" + ns + "/lang/" + c + ".json"))
				for (Map.Entry<String, JsonElement> e : file.entrySet()) entries.putIfAbsent(e.getKey(), e.getValue().getAsString());
			return entries;
		});
	}
}
