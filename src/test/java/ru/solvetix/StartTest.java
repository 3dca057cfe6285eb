/*
 * Checks what startup leaves behind: a config file with 16 default keys, the entity and sound
 * registrations, the CutscenePacket payload type and the preview command. Once a client is
 * attached, it also checks the renderers, model layers and packet receiver. One Host serves the
 * whole class, and the config file is deleted before that Host is built, so the first test reads a
 * freshly written file.
 */
package ru.solvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Reader;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import ru.solvetix.client.FreemanTimeClient;
import ru.solvetix.network.CutscenePacket;
import ru.solvetix.registry.ModEntities;
import ru.solvetix.world.EmployerEntity;

class StartTest {
	private static Host host;

	@BeforeAll
	static void start() throws Exception {
		Files.deleteIfExists(Host.CONFIG);
		host = new Host();
	}

	@AfterAll
	static void close() {
		host.close();
	}

	private static class_2960 id(String path) {
		return class_2960.method_60655(FreemanTime.MOD_ID, path);
	}

	@Test
	void serverStartWritesTheConfigAndRegistersEverything() throws Exception {
		Properties config = new Properties();
		try (Reader reader = Files.newBufferedReader(Host.CONFIG)) {
			config.load(reader);
		}
		// Values are compared as Properties strings, for example freezeRadius as 64.0.
		assertEquals(16, config.size());
		assertEquals("0.15", config.getProperty("chance"));
		assertEquals("64.0", config.getProperty("freezeRadius"));
		assertEquals("true", config.getProperty("blockPlayerActions"));
		assertEquals("15", config.getProperty("slowFallingSeconds"));
		assertEquals(ModEntities.EMPLOYER, class_7923.field_41177.method_10223(id("employer")));
		assertEquals(ModEntities.RIFT_DOOR, class_7923.field_41177.method_10223(id("rift_door")));
		for (String sound : new String[] {"g_man_cover", "g_man_cover_en", "rift"}) {
			// Each sound event is registered under its own id and reports that same id back.
			assertEquals(id(sound), class_7923.field_41172.method_10223(id(sound)).comp_3319());
		}
		assertTrue(PayloadTypeRegistry.playS2C().codecs.containsKey(CutscenePacket.TYPE));
		assertEquals(20.0, host.spawn(ModEntities.EMPLOYER, 0, 0, 0).method_6032());
		// The command exists: from the console it fails with the player-required message rather
		// than an unknown-command error.
		assertEquals("A player is required to run this command here", host.server.runCommand(null, "freemantime preview"));
	}

	@Test
	void clientStartRegistersRenderersLayersAndTheReceiver() {
		// The checks after withClient expect the client entrypoint to have run. After one tick, an
		// employer spawned on the server has a client render state.
		host.withClient();
		assertNotNull(EntityRendererRegistry.RENDERERS.get(ModEntities.EMPLOYER));
		assertNotNull(EntityRendererRegistry.RENDERERS.get(ModEntities.RIFT_DOOR));
		assertNotNull(EntityModelLayerRegistry.LAYERS.get(FreemanTimeClient.EMPLOYER_LAYER).createModelData());
		assertNotNull(EntityModelLayerRegistry.LAYERS.get(FreemanTimeClient.BRIEFCASE_LAYER).createModelData());
		assertTrue(ClientPlayNetworking.hasReceiver(CutscenePacket.TYPE));
		EmployerEntity employer = host.spawn(ModEntities.EMPLOYER, 2, 0, 2);
		host.tick(1);
		assertNotNull(host.client.method_1561().method_72977(employer, 0.0F));
	}
}
