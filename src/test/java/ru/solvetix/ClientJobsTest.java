/*
 * Runs the mod's client side against a Host with a client attached. Each test starts the scene
 * with the freemantime preview command, advances server and client with tick, and then checks
 * sounds, HUD draws, render queues and the client's entity copies at chosen ticks. The tick counts
 * follow one timeline: the scene lasts 1775 ticks, the rift sound joins by tick 266, subtitles
 * show by 482, a white flash comes at 1106 and the door at 1525.
 */
package ru.solvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_10017;
import net.minecraft.class_10185;
import net.minecraft.class_11659;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_1140;
import net.minecraft.class_12075;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1548;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3419;
import net.minecraft.class_4587;
import net.minecraft.class_5819;
import net.minecraft.class_897;

import ru.solvetix.client.ClientCutscene;
import ru.solvetix.client.EmployerModel;

class ClientJobsTest {
	/**
	 * JUnit 5 makes a new test instance for each test method by default, so every test gets its
	 * own server and player, and its own client once one is asked for.
	 */
	private final Host host = new Host();

	/**
	 * Runs once for the class so that creepers spawned here can be drawn. The draw submits one
	 * custom part on a layer named creeper with an empty vertex callback, which is what layers()
	 * later finds in the void-phase test.
	 */
	@BeforeAll
	static void creepersHaveARenderer() {
		EntityRendererRegistry.register(class_1299.field_6046, context -> new class_897<class_1548, class_10017>(context) {
			@Override
			public class_10017 method_55269() {
				return new class_10017();
			}

			@Override
			public void method_3936(class_10017 state, class_4587 matrices, class_11659 queue, class_12075 camera) {
				queue.method_73483(matrices, new class_1921("creeper", null), (entry, vertices) -> { });
			}
		});
	}

	@AfterEach
	void close() {
		host.close();
	}

	/**
	 * Attaches a client only if none exists, so a test that already called withClient keeps its
	 * client. preview(1) therefore ends one tick into the scene.
	 */
	private void preview(int ticks) {
		if (host.client == null) host.withClient();
		host.server.runCommand(host.player, "freemantime preview");
		host.tick(ticks);
	}

	private class_1297 onClient(class_1297 entity) {
		// Matches by UUID because the client holds its own copies of entities; orElseThrow fails
		// the test if the entity never reached the client.
		return host.client.field_1687.entities.stream().filter(e -> e.uuid.equals(entity.uuid)).findFirst().orElseThrow();
	}

	private static class_1113 sound(String namespace, String path) {
		// Only the namespace and path are read back, by playing().
		return new class_1109(class_2960.method_60655(namespace, path), class_3419.field_15250, 1.0F, 1.0F,
			new class_5819(), false, 0, class_1113.class_1114.field_5478, 0.0, 0.0, 0.0, true);
	}

	private List<String> playing() {
		return host.client.method_1483().engine.playing.stream().map(s -> s.method_4775().toString()).toList();
	}

	@Test
	void sceneFromTheServerPlaysTheVoiceByLanguageTheRiftAndMutesTheRest() {
		// The harp started before the scene is gone after preview(1), leaving only the English
		// voice. A creeper sound started during the scene gets field_60956, while the same sound
		// gets field_60954 once the scene is over.
		host.withClient().client.method_1483().method_4873(sound("minecraft", "block.note_block.harp"));
		preview(1);
		assertTrue(ClientCutscene.active());
		assertEquals(List.of("freemantime:g_man_cover_en"), playing());
		class_1113 creeper = sound("minecraft", "entity.creeper.primed");
		assertEquals(class_1140.class_11518.field_60956, host.client.method_1483().method_4873(creeper));
		// 1 + 265 = 266 ticks in, the rift has joined the voice. 1775 - 266 more ticks bring the
		// total to the scene's 1775, when nothing plays.
		host.tick(265);
		assertEquals(List.of("freemantime:g_man_cover_en", "freemantime:rift"), playing());
		host.tick(1775 - 266);
		assertFalse(ClientCutscene.active());
		assertEquals(List.of(), playing());
		assertEquals(class_1140.class_11518.field_60954, host.client.method_1483().method_4873(creeper));

		// With the language code ru_ru, the next preview picks the voice without the _en suffix.
		host.client.method_1526().code = "ru_ru";
		preview(1);
		assertEquals(List.of("freemantime:g_man_cover"), playing());
	}

	@Test
	void clientHoldsEntitiesWeatherGuiInputAndAnimatedTextures() {
		class_1548 mob = host.spawn(class_1299.field_6046, 12.5, 0.0, 0.5);
		mob.method_5980(host.player);
		preview(20);
		class_1309 copy = (class_1309) onClient(mob);
		String at = copy.method_73189().toString();
		float walk = copy.field_42108.position();
		int gui = host.client.field_1705.method_1738(), weather = host.client.field_1769.ticks();
		int frame = host.client.atlas.frame;
		// The walk value must be above zero after 20 ticks, so its being unchanged after 50 more
		// ticks shows the scene held it; it is not just a copy that never moved.
		assertTrue(walk > 0.0F);
		// Input with several flags set must read as class_10185.field_54098 after the held ticks.
		host.client.field_1724.field_3913.field_54155 = new class_10185(true, false, false, false, true, false, true);
		host.tick(50);
		assertEquals(at, copy.method_73189().toString());
		assertEquals(walk, copy.field_42108.position());
		assertEquals(gui, host.client.field_1705.method_1738());
		assertEquals(weather, host.client.field_1769.ticks());
		assertEquals(frame, host.client.atlas.frame);
		assertEquals(class_10185.field_54098, host.client.field_1724.field_3913.field_54155);
		// Turning freezeAnimatedTextures off in the middle of the scene lets the atlas advance one
		// frame on the next tick.
		Host.config("freezeAnimatedTextures", false);
		host.tick(1);
		assertEquals(frame + 1, host.client.atlas.frame);
		// 20 + 50 + 1 = 71 ticks have run, so this reaches tick 1775, and the GUI value has moved
		// exactly once since the snapshot.
		host.tick(1775 - 71);
		assertEquals(gui + 1, host.client.field_1705.method_1738());
	}

	@Test
	void hudDrawsTheFlashTheSubtitleOfEachCueAndTheVoidFlash() {
		// Before the scene the HUD makes no fills. On the scene's first tick it draws a 0xDDEBFF
		// fill with alpha above 180, and no text.
		host.withClient().client.render(0.0F);
		assertEquals(List.of(), host.client.hud.fills);
		preview(1);
		host.client.render(0.0F);
		assertTrue(host.client.hud.fills.stream().anyMatch(f -> (f.color() & 0xFFFFFF) == 0xDDEBFF && f.color() >>> 24 > 180));
		assertEquals(List.of(), host.client.hud.texts);
		host.tick(481);
		host.client.render(0.0F);
		List<String> texts = host.client.hud.texts.stream().map(class_332.Drawn::text).toList();
		assertEquals(List.of("The Employer", "Every world has its accidents. You were nearly",
			"one of them, and accidents are wasteful."), texts);
		// Total 1106 ticks: an opaque white fill covers 320 by 240 from the origin.
		host.tick(1106 - 482);
		host.client.render(0.0F);
		assertTrue(host.client.hud.fills.contains(new class_332.Fill(0, 0, 320, 240, 0xFFFFFFFF)));
	}

	@Test
	void voidPhaseClearsToBlackDrawsOnlyTheEmployerAndDoorAndHidesTheHand() {
		host.spawn(class_1299.field_6046, 4.5, 0.0, 0.5);
		// The centre pixel is non-zero at tick 1105 and 0 at tick 1530, and the hand draw count
		// stops rising by then.
		preview(1105);
		host.client.render(0.0F);
		assertNotEquals(0, host.client.readPixel(160, 120));
		int hands = host.client.heldItemRenderer.handDraws;
		host.tick(1530 - 1105);
		host.client.render(0.0F);
		assertEquals(0, host.client.readPixel(160, 120));
		assertEquals(hands, host.client.heldItemRenderer.handDraws);
		// The creeper's layer appears only in the world queue. The end-of-main queue holds just
		// the lightning layer and two models.
		assertEquals(List.of("creeper", "lightning"), layers(host.client.worldQueue));
		assertEquals(List.of("lightning"), layers(host.client.endMainQueue));
		assertEquals(2, host.client.endMainQueue.models.size());
	}

	private static List<String> layers(class_11659 queue) {
		return queue.customs.stream().map(c -> c.layer().name()).sorted().toList();
	}

	@Test
	void employerIsDrawnWithItsBriefcaseAtItsPresenceAndTheDoorOpensAndCloses() {
		preview(10);
		class_1297 employer = onClient(host.present(ru.solvetix.world.EmployerEntity.class).get(0));
		assertEquals(0.5F, host.client.method_1561().method_72977(employer, 0.5F).field_53328 % 1.0F);
		host.tick(297 - 10);
		assertEquals(0.0F, host.client.method_1561().method_72977(employer, 0.5F).field_53328 % 1.0F);
		host.client.render(0.0F);
		List<class_11659.ModelSubmit> models = host.client.worldQueue.models;
		// substring(16) cuts a fixed 16-character prefix so that only file names are compared. The
		// employer model is submitted before the briefcase.
		assertEquals(List.of("employer.png", "briefcase.png"),
			models.stream().map(m -> m.layer().texture().path().substring(16)).toList());
		assertEquals(0.5175, models.get(0).pose().getScale(new Vector3f()).x, 1.0E-3);
		EmployerModel model = (EmployerModel) models.get(0).model();
		assertNotEquals(0.0F, model.field_27433.field_3675);
		assertNotEquals(0.0F, model.field_3392.field_3654);

		float[] widths = new float[5];
		int[] ages = {6, 12, 30, 230, 245};
		for (int i = 0; i < ages.length; i++) {
			// Each pass ticks up to 1525 + age - 1, counting from the previous target; the first
			// pass counts from the 297 ticks already run. For age 6 that is 1525 + 6 - 1 - 297 =
			// 1233 ticks, reaching tick 1530.
			host.tick(1525 + ages[i] - 1 - (i == 0 ? 297 : 1525 + ages[i - 1] - 1));
			host.client.render(0.0F);
			List<Vector3f> quad = host.client.worldQueue.customs.get(0).vertices().vertices;
			// Width is the distance between the first two vertices of the world queue's first
			// custom part.
			widths[i] = quad.get(0).distance(quad.get(1));
		}
		// Widths grow up to age 30 and shrink by ages 230 and 245, so the door opens and then
		// closes. Fully open, it is 2 × (0.78 + 0.045) = 1.65 wide.
		assertTrue(widths[0] < widths[1] && widths[1] < widths[2] && widths[3] < widths[2] && widths[4] < widths[3]);
		assertEquals(2 * (0.78F + 0.045F), widths[2], 1.0E-4);
	}
}
