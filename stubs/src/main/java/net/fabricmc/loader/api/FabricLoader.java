// Stand-in for Fabric Loader's FabricLoader: reads fabric.mod.json, makes entrypoints and names the config directory.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.*;

public class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	private List<JsonObject> mods;

	public static FabricLoader getInstance() { return INSTANCE; }

	public Path getConfigDir() { return Path.of(System.getProperty("user.dir"), "config").toAbsolutePath(); }

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> out = new ArrayList<>();
		for (JsonObject mod : mods()) {
			JsonElement eps = mod.get("entrypoints");
			for (String name : list(eps != null && eps.isJsonObject() ? eps.getAsJsonObject().get(key) : null, "value")) {
				try { out.add(type.cast(Class.forName(name, true, ClassLoader.getSystemClassLoader()).getDeclaredConstructor().newInstance())); }
				catch (ReflectiveOperationException e) { throw new RuntimeException(name, e); }
			}
		}
		return out;
	}

	public Set<String> getModIds() {
		Set<String> ids = new LinkedHashSet<>();
		for (JsonObject mod : mods()) ids.add(mod.get("id").getAsString());
		return ids;
	}

	public List<String> getMixinConfigs() {
		List<String> out = new ArrayList<>();
		for (JsonObject mod : mods()) out.addAll(list(mod.get("mixins"), "config"));
		return out;
	}

	private static List<String> list(JsonElement array, String field) {
		List<String> out = new ArrayList<>();
		if (array != null && array.isJsonArray()) for (JsonElement e : array.getAsJsonArray()) out.add((e.isJsonObject() ? e.getAsJsonObject().get(field) : e).getAsString());
		return out;
	}

	private synchronized List<JsonObject> mods() {
		if (mods == null) try {
			List<JsonObject> found = new ArrayList<>();
			for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json")))
				try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) { found.add(new JsonParser().parse(r).getAsJsonObject()); }
			mods = found;
		} catch (IOException e) { throw new RuntimeException(e); }
		return mods;
	}
}
