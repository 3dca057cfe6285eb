// Stand-in for Fabric Loader's FabricLoader: reads fabric.mod.json, makes entrypoints and names the config directory.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	private List<JsonObject> mods;

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getConfigDir() {
		// Resolved against the working directory here, while Fabric Loader puts it under the game
		// directory, which need not be the same.
		return Path.of(System.getProperty("user.dir"), "config").toAbsolutePath();
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		for (JsonObject mod : mods()) {
			JsonObject all = mod.getAsJsonObject("entrypoints");
			for (String name : strings(all == null ? null : all.get(key), "value")) {
				try {
					// Only a plain class name with a no-argument constructor works here, whereas
					// Fabric Loader's default adapter also takes class::member references.
					entrypoints.add(type.cast(Class.forName(name, true, ClassLoader.getSystemClassLoader())
						.getDeclaredConstructor().newInstance()));
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("Cannot create entrypoint " + name, e);
				}
			}
		}
		return entrypoints;
	}

	public Set<String> getModIds() {
		Set<String> ids = new LinkedHashSet<>();
		for (JsonObject mod : mods()) ids.add(mod.get("id").getAsString());
		return ids;
	}

	public List<String> getMixinConfigs() {
		List<String> configs = new ArrayList<>();
		for (JsonObject mod : mods()) configs.addAll(strings(mod.get("mixins"), "config"));
		return configs;
	}

	/** The strings of a JSON array whose entries are strings or objects holding the string under field. */
	private static List<String> strings(JsonElement array, String field) {
		List<String> strings = new ArrayList<>();
		if (array == null) return strings;
		for (JsonElement entry : array.getAsJsonArray()) {
			strings.add((entry.isJsonObject() ? entry.getAsJsonObject().get(field) : entry).getAsString());
		}
		return strings;
	}

	private synchronized List<JsonObject> mods() {
		if (mods == null) mods = json("fabric.mod.json");
		return mods;
	}

	/** Every class path resource of that name (one a mod), parsed as a JSON object; mods' assets are read so too. */
	public static List<JsonObject> json(String path) {
		List<JsonObject> found = new ArrayList<>();
		try {
			for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(path))) {
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					found.add(new JsonParser().parse(reader).getAsJsonObject());
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException("Cannot read " + path, e);
		}
		return found;
	}
}
