// Stand-in for Minecraft's MinecraftServer: one level with a stone floor, its players and commands, ticked by the host.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;

public class MinecraftServer {
	private static boolean initialized;
	private final class_3324 playerManager = new class_3324();
	private final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();
	public final class_3218 world = new class_3218(this);

	public MinecraftServer() {
		// Runs the main entrypoints once, when the first server is built; under Fabric the loader
		// runs them at game start, before any server exists.
		if (!initialized) {
			initialized = true;
			FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		}
		CommandRegistrationCallback.EVENT.invoker().register(commands, null, class_2170.class_5364.field_25419);
		// A flat 32 by 32 floor at y = -1 stands in for generated terrain.
		for (int x = -16; x < 16; x++) {
			for (int z = -16; z < 16; z++) world.solidBlocks.add(new class_2338(x, -1, z));
		}
	}

	public class_3324 method_3760() {
		return playerManager;
	}

	public class_3222 join(double x, double y, double z) {
		class_3222 player = new class_3222(this, world);
		player.method_5808(x, y, z, 0.0F, 0.0F);
		world.method_8649(player);
		playerManager.players.add(player);
		return player;
	}

	public void tick() {
		world.tick();
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}

	/** Runs a command as the player, or as the console when player is null; returns the error, or null. */
	public String runCommand(class_3222 player, String command) {
		try {
			commands.execute(command, new class_2168(player));
			return null;
		} catch (CommandSyntaxException e) {
			return e.getMessage();
		}
	}

	public void disconnect(class_3222 player) {
		player.disconnected = true;
		ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), this);
		playerManager.players.remove(player);
		player.method_31472();
	}
}
