/*
 * Checks that threats about to kill the player are foreseen and that the rescue begins before they
 * land: an arrow flying at the player, a lit creeper and short-fused TNT. A rescue shows up as an
 * EmployerEntity in the world. The chance is set to 1.0 before every test, so each prediction is
 * accepted unless a test lowers it.
 */
package ru.solvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1541;
import net.minecraft.class_1548;
import net.minecraft.class_1665;
import net.minecraft.class_2338;
import net.minecraft.class_5134;

import ru.solvetix.network.CutscenePacket;
import ru.solvetix.world.EmployerEntity;

class PredictionTest {
	private final Host host = new Host();

	@BeforeEach
	void rescueEveryTime() {
		Host.config("chance", 1.0);
	}

	@AfterEach
	void close() {
		host.close();
	}

	private class_1665 arrowAtThePlayer() {
		// Twelve blocks out along z and moving -3 per tick, the arrow would reach the player at z
		// = 0.5 in about four ticks.
		class_1665 arrow = host.spawn(class_1299.field_6122, 0.5, 1.0, 12.5);
		arrow.method_18800(0.0, 0.0, -3.0);
		return arrow;
	}

	private class_1548 litCreeper() {
		class_1548 creeper = host.spawn(class_1299.field_6046, 2.5, 0.0, 0.5);
		creeper.method_7005(1);
		return creeper;
	}

	private boolean rescued() {
		return !host.present(EmployerEntity.class).isEmpty();
	}

	@Test
	void lethalArrowIsStoppedShortOfThePlayerAndTheSceneStarts() {
		host.player.method_6033(2.0F);
		class_1665 arrow = arrowAtThePlayer();
		host.tick(1);
		assertTrue(rescued());
		// One tick is enough. The start packet carries 1775, and the arrow halts near z = 0.8 +
		// 0.27 + 0.04 = 1.11 with almost no speed.
		assertEquals(new CutscenePacket(true, 1775), Host.lastPacket());
		assertEquals(0.8 + 0.27 + 0.04, arrow.method_23321(), 0.02);
		assertTrue(arrow.method_18798().method_1033() < 0.01);
		host.tick(200);
		assertEquals(2.0F, host.player.method_6032());
	}

	@Test
	void arrowThatIsNotLethalOrIsBlockedStartsNothing() {
		// With class_5134.field_23724 at 20, the hit is not lethal, so no rescue starts, and after
		// 6 ticks the value reads 14.0.
		host.player.attributes.put(class_5134.field_23724, 20.0);
		arrowAtThePlayer();
		host.tick(1);
		assertFalse(rescued());
		host.tick(5);
		assertEquals(14.0F, host.player.method_6032());

		host.player.method_6033(2.0F);
		// A three-high column at z = 5 stops the arrow in the ground, so nothing starts.
		for (int y = 0; y < 3; y++) host.world.solidBlocks.add(new class_2338(0, y, 5));
		class_1665 arrow = arrowAtThePlayer();
		host.tick(6);
		assertFalse(rescued());
		assertTrue(arrow.inGround);
		assertEquals(2.0F, host.player.method_6032());
	}

	@Test
	void litCreeperAboutToBlowIsDefusedAndTheSceneStarts() {
		host.player.method_6033(2.0F);
		class_1548 creeper = litCreeper();
		// The rescue comes at tick 27 but not at tick 26, so only the last moments before the
		// blast count. After it, method_7007 reads -1 and the creeper survives 100 more ticks.
		host.tick(26);
		assertFalse(rescued());
		host.tick(1);
		assertTrue(rescued());
		assertEquals(-1, creeper.method_7007());
		host.tick(100);
		assertFalse(creeper.method_31481());
		assertEquals(2.0F, host.player.method_6032());
	}

	@Test
	void tntWithinTheLookaheadIsHeldWhileALongerFuseIsLeftAlone() {
		class_1541 far = host.spawn(class_1299.field_6063, -1.5, 0.0, 0.5);
		// Fuse 40 lies beyond the lookahead. Fuse 13 lies within it, and that TNT's fuse is then
		// set to 20 and held for 100 ticks.
		far.method_6967(40);
		host.tick(1);
		assertFalse(rescued());
		class_1541 tnt = host.spawn(class_1299.field_6063, 2.5, 0.0, 0.5);
		tnt.method_6967(13);
		host.tick(1);
		assertTrue(rescued());
		assertEquals(20, tnt.method_6969());
		host.tick(100);
		assertFalse(tnt.method_31481());
		assertEquals(20.0F, host.player.method_6032());
	}

	@Test
	void peacefulOrSwitchedOffPredictionStartsNothing() {
		// On difficulty class_1267.field_5801, neither TNT nor a lit creeper starts a rescue. Back
		// on field_5802, switching off each predict key stops its own kind.
		host.world.difficulty = class_1267.field_5801;
		class_1541 tnt = host.spawn(class_1299.field_6063, 2.5, 0.0, 0.5);
		tnt.method_6967(12);
		host.tick(1);
		assertFalse(rescued());
		tnt.method_31472();
		class_1548 creeper = litCreeper();
		host.tick(27);
		assertFalse(rescued());
		creeper.method_31472();

		host.world.difficulty = class_1267.field_5802;
		Host.config("predictExplosions", false);
		creeper = litCreeper();
		host.tick(27);
		assertFalse(rescued());
		assertEquals(1, creeper.method_7007());

		Host.config("predictProjectiles", false);
		host.player.method_6033(2.0F);
		class_1665 arrow = arrowAtThePlayer();
		host.tick(1);
		assertFalse(rescued());
		assertTrue(arrow.method_18798().method_1033() > 2.0);
	}

	@Test
	void declinedRollIsNotRetriedFor40Ticks() {
		Host.config("chance", 0.0);
		class_1541 tnt = host.spawn(class_1299.field_6063, 2.5, 0.0, 0.5);
		// Tick 0 is the declined roll, since the chance goes back to 1.0 only after it. Resetting
		// the fuse to 10 keeps the threat alive, and the rescue must first appear at tick 41, once
		// 40 ticks have passed.
		for (int tick = 0; tick <= 41; tick++) {
			tnt.method_6967(10);
			host.tick(1);
			Host.config("chance", 1.0);
			assertEquals(tick == 41, rescued());
		}
	}
}
