/*
 * Builds a server world with one joined player at (0.5, 0, 0.5) when constructed, and builds a
 * client bound to that server and player on withClient; tick then advances both in step. Config
 * changes go through edit, which records each key's earlier value in the static EDITED map on its
 * first change. close writes those values back and reloads the config, so edits last only until
 * the test's Host is closed.
 */
package ru.solvetix;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

import ru.solvetix.config.FreemanConfig;

/** Plays the host for a test: a stand-in server with one player, and a client when asked for. */
final class Host {
	static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("freemantime.properties");
	/**
	 * Holds the earlier values of keys edited since the last close, shared by every Host instance.
	 */
	private static final Map<String, String> EDITED = new HashMap<>();
	final MinecraftServer server = new MinecraftServer();
	final class_3218 world = server.world;
	final class_3222 player = server.join(0.5, 0.0, 0.5);
	class_310 client;

	Host withClient() {
		client = new class_310(server, player);
		return this;
	}

	void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			// On each tick the server runs before the client. Zero or negative counts do nothing.
			server.tick();
			if (client != null) client.tick();
		}
	}

	<T extends class_1297> T spawn(class_1299<T> type, double x, double y, double z) {
		T entity = type.method_5883(world, class_3730.field_16467);
		entity.method_5808(x, y, z, 0.0F, 0.0F);
		world.method_8649(entity);
		return entity;
	}

	<T> List<T> present(Class<T> type) {
		// Entities for which method_31481 is true are left out.
		return world.entities.stream().filter(e -> type.isInstance(e) && !e.method_31481()).map(type::cast).toList();
	}

	static class_8710 lastPacket() {
		return ServerPlayNetworking.SENT.get(ServerPlayNetworking.SENT.size() - 1);
	}

	void close() {
		if (!player.disconnected) server.disconnect(player);
		if (client != null) client.tick();
		// A copy is passed because edit itself writes to EDITED. Clearing the map afterwards
		// leaves no record for the next test.
		edit(new HashMap<>(EDITED));
		EDITED.clear();
	}

	/** Edits the config file and loads it, as a player would before a start; undone by close(). */
	static void config(String key, Object value) {
		edit(Map.of(key, String.valueOf(value)));
	}

	private static void edit(Map<String, String> values) {
		Properties properties = new Properties();
		try {
			// Loading the file first keeps every key not in values as it already was.
			if (Files.exists(CONFIG)) {
				try (Reader reader = Files.newBufferedReader(CONFIG)) {
					properties.load(reader);
				}
			}
			// putIfAbsent keeps the value from before the first edit when a key is edited twice.
			values.forEach((key, value) -> EDITED.putIfAbsent(key, properties.getProperty(key)));
			properties.putAll(values);
			try (Writer writer = Files.newBufferedWriter(CONFIG)) {
				properties.store(writer, null);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// Reloading makes the new values apply at once.
		FreemanConfig.load();
	}
}
