// Stand-in for Minecraft's client main: plays the host's part of a short example with the mod loaded, and
// prints one line per thing the mod did.
package net.minecraft.client.main;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1548;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3730;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class Main {
	private static final Map<UUID, class_1297> seen = new HashMap<>();
	private static final Set<String> subtitles = new HashSet<>();
	private static int tick, packets, sounds;
	private static boolean creeperFrozen;

	/**
	 * Plays a scripted session and prints what happened, instead of parsing launch options and
	 * opening the game window as Minecraft's main does.
	 */
	public static void main(String[] args) throws Exception {
		Path config = FabricLoader.getInstance().getConfigDir().resolve("freemantime.properties");
		Files.createDirectories(config.getParent());
		Files.writeString(config, "chance=1.0\n");
		MinecraftServer server = new MinecraftServer();
		class_3222 player = server.join(0.5, 0.0, 0.5);
		class_1548 creeper = class_1299.field_6046.method_5883(server.world, class_3730.field_16467);
		creeper.method_5808(8.5, 0.0, 8.5, 0.0F, 0.0F);
		creeper.method_5980(player);
		server.world.method_8649(creeper);
		class_310 client = new class_310(server, player);
		server.world.entities.forEach(entity -> seen.put(entity.method_5667(), entity));
		System.out.println("/freemantime preview: " + Objects.requireNonNullElse(server.runCommand(player, "freemantime preview"), "ok"));
		play(server, client, creeper, 1780);
		player.method_64397(server.world, server.world.damageSources.method_48819(null, null), 100.0F);
		System.out.println("lethal hit: health " + player.method_6032() + (player.dead ? ", dead" : ", alive"));
		play(server, client, creeper, 1780);
		player.effects.values().forEach(effect -> System.out.println("effect " + effect.effect.value.name() + ": "
			+ effect.method_5584() / 20 + " s, level " + (effect.method_5578() + 1)));
		System.exit(0);
	}

	private static void play(MinecraftServer server, class_310 client, class_1548 creeper, int ticks) {
		for (int i = 0; i < ticks; i++, tick++) {
			server.tick();
			client.tick();
			client.render(0.5F);
			Set<UUID> present = new HashSet<>();
			for (class_1297 entity : server.world.entities) {
				present.add(entity.method_5667());
				if (seen.putIfAbsent(entity.method_5667(), entity) == null) print("spawned " + name(entity));
			}
			seen.values().removeIf(entity -> !present.contains(entity.method_5667()) && print("removed " + name(entity)));
			for (; packets < ServerPlayNetworking.SENT.size(); packets++) print("packet " + ServerPlayNetworking.SENT.get(packets));
			var played = client.method_1483().engine.played;
			for (; sounds < played.size(); sounds++) print("sound " + played.get(sounds));
			for (class_332.Drawn text : client.hud.texts) {
				if (subtitles.add(text.text())) print("subtitle \"" + text.text() + "\"");
			}
			if (creeper.method_5987() != creeperFrozen) {
				creeperFrozen = creeper.method_5987();
				print((creeperFrozen ? "frozen " : "released ") + name(creeper) + " at " + creeper.method_73189());
			}
		}
	}

	private static String name(class_1297 entity) {
		return class_7923.field_41177.entries.entrySet().stream().filter(e -> e.getValue() == entity.type)
			.findFirst().orElseThrow().getKey().toString();
	}

	private static boolean print(String line) {
		System.out.printf("[tick %4d] %s%n", tick, line);
		return true;
	}
}
