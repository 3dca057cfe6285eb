/*
 * Registers the cutscene payload for server-to-client play traffic and wraps sending it to a
 * single player. register() has to run before any send() is made.
 */
package ru.solvetix.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class ModNetwork {
	public static void register() {
		PayloadTypeRegistry.playS2C().register(CutscenePacket.TYPE, CutscenePacket.STREAM_CODEC);
	}

	public static void send(class_3222 player, CutscenePacket packet) {
		ServerPlayNetworking.send(player, packet);
	}

	private ModNetwork() {
	}
}
