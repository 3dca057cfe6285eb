// Stand-in for Minecraft's LanguageManager (class_1076): the selected language and its translations from assets/<ns>/lang.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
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
			for (String ns : namespaces) for (JsonObject file : json("assets/" + ns + "/lang/" + c + ".json"))
				for (Map.Entry<String, JsonElement> e : file.entrySet()) entries.putIfAbsent(e.getKey(), e.getValue().getAsString());
			return entries;
		});
	}

	/** Every class path resource of that name, parsed as a JSON object. */
	static List<JsonObject> json(String path) {
		List<JsonObject> out = new ArrayList<>();
		try {
			for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(path)))
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					out.add(new JsonParser().parse(reader).getAsJsonObject());
				}
		} catch (IOException e) {
			throw new UncheckedIOException("Cannot read " + path, e);
		}
		return out;
	}
}
