/*
 * Exercises the server side of the rescue through a Host without a client. It covers lethal damage
 * under chance 1.0 and 0.0, the effects granted when the scene ends, config parsing, the freezing
 * of entities, time and the player, the preview command, blocking of player actions, disconnects,
 * and the employer and rift door entities. Tests run the scene for
 * DeathSequenceManager.DURATION_TICKS and use the last CutscenePacket sent to see when it starts
 * and stops. Each Host is closed after its test, which restores any config it edited.
 */
package ru.solvetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1541;
import net.minecraft.class_1542;
import net.minecraft.class_1548;
import net.minecraft.class_1665;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import ru.solvetix.config.FreemanConfig;
import ru.solvetix.mixin.ItemEntityAccessor;
import ru.solvetix.network.CutscenePacket;
import ru.solvetix.registry.ModEntities;
import ru.solvetix.server.DeathSequenceManager;
import ru.solvetix.world.EmployerEntity;
import ru.solvetix.world.RiftDoorEntity;

class ServerJobsTest {
	private final Host host = new Host();

	@AfterEach
	void close() {
		host.close();
	}

	/**
	 * Deals 100 through method_64397 from a source made by method_48819(null, null) and returns
	 * what method_64397 returns.
	 */
	private boolean hurtLethally() {
		return host.player.method_64397(host.world, host.world.damageSources.method_48819(null, null), 100.0F);
	}

	@Test
	void lethalHitRescuesThePlayerAndGivesTheConfiguredEffectsAfterTheScene() {
		Host.config("chance", 1.0);
		class_1665 arrow = host.spawn(class_1299.field_6122, 0.5, 1.0, 2.0);
		// The arrow starts at z = 2.0 moving -2 per tick. After the rescue it sits at z = 2.18,
		// the player is left alive at 1.0 with fire ticks cleared, and the employer stands within
		// 6 blocks, a squared distance under 36.
		arrow.method_18800(0.0, 0.0, -2.0);
		host.player.fireTicks = 100;
		host.player.method_64397(host.world, host.world.damageSources.method_48803(arrow, null), 100.0F);

		assertFalse(host.player.dead);
		assertEquals(1.0F, host.player.method_6032());
		assertEquals(0, host.player.fireTicks);
		assertEquals(2.18, arrow.method_23321(), 1.0E-6);
		EmployerEntity employer = host.present(EmployerEntity.class).get(0);
		assertTrue(employer.method_5858(host.player) < 6.0 * 6.0);
		assertEquals(new CutscenePacket(true, DeathSequenceManager.DURATION_TICKS), Host.lastPacket());

		// One tick before the end, no effects are present and method_5655 is true. The last tick
		// sends (false, 0), removes the employer and grants the effects, whose durations are
		// counted in ticks, 20 to a second.
		host.tick(DeathSequenceManager.DURATION_TICKS - 1);
		assertTrue(host.player.effects.isEmpty());
		assertTrue(host.player.method_5655());
		host.tick(1);
		assertEquals(new CutscenePacket(false, 0), Host.lastPacket());
		assertFalse(host.player.method_5655());
		assertEquals(List.of(), host.present(EmployerEntity.class));
		assertEquals(400, host.player.method_6112(class_1294.field_5898).method_5584());
		assertEquals(3, host.player.method_6112(class_1294.field_5898).method_5578());
		assertEquals(400, host.player.method_6112(class_1294.field_5907).method_5584());
		assertEquals(1, host.player.method_6112(class_1294.field_5907).method_5578());
		assertEquals(800, host.player.method_6112(class_1294.field_5918).method_5584());
		assertEquals(300, host.player.method_6112(class_1294.field_5906).method_5584());
		assertEquals(0, host.player.method_6112(class_1294.field_5906).method_5578());
	}

	@Test
	void declinedRollLetsThePlayerDieAndIsNotRetriedFor40Ticks() {
		Host.config("chance", 0.0);
		// With chance 0 the hit kills: dead, value 0, no employer.
		hurtLethally();
		assertTrue(host.player.dead);
		assertEquals(0.0F, host.player.method_6032());
		assertEquals(List.of(), host.present(EmployerEntity.class));

		Host.config("chance", 1.0);
		host.player.dead = false;
		host.player.method_6033(20.0F);
		// After reviving, 40 ticks are not enough, so the next lethal hit still kills. One more
		// tick, 41 after the declined roll, and the hit is rescued.
		host.tick(40);
		hurtLethally();
		assertTrue(host.player.dead);
		host.player.dead = false;
		host.player.method_6033(20.0F);
		host.tick(1);
		hurtLethally();
		assertFalse(host.player.dead);
		assertEquals(1, host.present(EmployerEntity.class).size());
	}

	@Test
	void anEffectWithZeroSecondsOrLevelIsNotGiven() {
		Host.config("chance", 1.0);
		// Zero for absorptionLevel and fireResistanceSeconds leaves out two effects, while
		// field_5907 is still given.
		Host.config("absorptionLevel", 0);
		Host.config("fireResistanceSeconds", 0);
		hurtLethally();
		host.tick(DeathSequenceManager.DURATION_TICKS);
		assertFalse(host.player.method_6059(class_1294.field_5898));
		assertFalse(host.player.method_6059(class_1294.field_5918));
		assertTrue(host.player.method_6059(class_1294.field_5907));
	}

	@Test
	void configHonoursEditedValuesAndFallsBackOnUnparsableOnes() throws Exception {
		Host.config("freezeRadius", 12.5);
		// 12.5 is read back as written. "soon" cannot be parsed, so EXPLOSION_LOOKAHEAD_TICKS
		// falls back to 12, yet the file keeps the text as it was written.
		Host.config("explosionLookaheadTicks", "soon");
		assertEquals(12.5, FreemanConfig.FREEZE_RADIUS.get());
		assertEquals(12, FreemanConfig.EXPLOSION_LOOKAHEAD_TICKS.get());
		assertTrue(Files.readString(Host.CONFIG).contains("explosionLookaheadTicks=soon"));
	}

	@Test
	void sceneHoldsThePlayerTimeAndNearbyEntitiesAndChoreographsTheEmployer() {
		class_1548 mob = host.spawn(class_1299.field_6046, 8.5, 0.0, 0.5);
		mob.method_5980(host.player);
		class_1542 item = host.spawn(class_1299.field_6052, 2.5, 0.0, 2.5);
		// The TNT is about 12.7 blocks away on the diagonal: the square root of 9² + 9².
		class_1541 tnt = host.spawn(class_1299.field_6063, -8.5, 0.0, -8.5);
		long dayTime = host.world.method_8532();
		// runCommand gives null on success and the error text on failure.
		assertNull(host.server.runCommand(host.player, "freemantime preview"));
		host.tick(25);
		class_243 mobAt = mob.method_73189();
		// The snapshot is taken 25 ticks in. The player is then pushed along x, and after 1000
		// more ticks the position, fuse, item age, day time and the player's own position must all
		// be unchanged, with method_5987 true for the mob.
		int fuse = tnt.method_6969(), age = ((ItemEntityAccessor) item).freemantime$getAge();
		host.player.method_18800(1.0, 0.0, 0.0);
		host.tick(1000);
		assertEquals(mobAt.toString(), mob.method_73189().toString());
		assertTrue(mob.method_5987());
		assertEquals(fuse, tnt.method_6969());
		assertEquals(age, ((ItemEntityAccessor) item).freemantime$getAge());
		assertEquals(dayTime, host.world.method_8532());
		assertEquals("(0.50, 0.00, 0.50)", host.player.method_73189().toString());

		EmployerEntity employer = host.present(EmployerEntity.class).get(0);
		// At tick 25 + 1000 + 81 = 1106, the employer stands 3.1 blocks from the player.
		host.tick(81);
		class_243 offset = employer.method_73189().method_1020(host.player.method_73189());
		assertEquals(3.1, Math.sqrt(offset.method_37268()), 1.0E-6);
		// The rift door exists at tick 1525 and the employer is invisible at 1722. At the end both
		// are gone, the mob is released and has the player again, and one more tick lowers the TNT
		// fuse by one.
		host.tick(1525 - 1106);
		assertEquals(1, host.present(RiftDoorEntity.class).size());
		host.tick(1722 - 1525);
		assertTrue(employer.isInvisible());
		host.tick(DeathSequenceManager.DURATION_TICKS - 1722);
		assertEquals(List.of(), host.present(EmployerEntity.class));
		assertEquals(List.of(), host.present(RiftDoorEntity.class));
		assertFalse(mob.method_5987());
		assertEquals(mob.method_5968(), host.player);
		host.tick(1);
		assertEquals(fuse - 1, tnt.method_6969());
		// A preview grants no effects, unlike a rescue.
		assertTrue(host.player.effects.isEmpty());
	}

	@Test
	void previewRunsOnceForAPlayerAndFailsFromTheConsole() {
		// A null player stands for the console and gets the error text. A second preview while one
		// runs still returns null but adds no second employer.
		assertEquals("A player is required to run this command here", host.server.runCommand(null, "freemantime preview"));
		assertNull(host.server.runCommand(host.player, "freemantime preview"));
		assertNull(host.server.runCommand(host.player, "freemantime preview"));
		assertEquals(1, host.present(EmployerEntity.class).size());
	}

	@Test
	void playerActionsFailDuringTheSceneOnlyWhenBlocked() {
		host.server.runCommand(host.player, "freemantime preview");
		// Results are taken with blocking on, then with it off while the scene still runs, then
		// after the scene. Only the first set gives field_5814; the others give field_5811.
		List<class_1269> during = actions();
		Host.config("blockPlayerActions", false);
		List<class_1269> allowed = actions();
		Host.config("blockPlayerActions", true);
		host.tick(DeathSequenceManager.DURATION_TICKS);
		assertEquals(List.of(class_1269.field_5814), during.stream().distinct().toList());
		assertEquals(List.of(class_1269.field_5811), allowed.stream().distinct().toList());
		assertEquals(List.of(class_1269.field_5811), actions().stream().distinct().toList());
	}

	private List<class_1269> actions() {
		// Fires each of the five Fabric player callbacks once, as the player against itself or
		// against the block at (0, -1, 0), and keeps their order.
		var hand = class_1268.field_5808;
		class_3965 block = new class_3965(class_243.field_1353, class_239.class_240.field_1332);
		return List.of(
			AttackBlockCallback.EVENT.invoker().interact(host.player, host.world, hand, new class_2338(0, -1, 0), class_2350.field_11036),
			AttackEntityCallback.EVENT.invoker().interact(host.player, host.world, hand, host.player, new class_3966(host.player)),
			UseBlockCallback.EVENT.invoker().interact(host.player, host.world, hand, block),
			UseEntityCallback.EVENT.invoker().interact(host.player, host.world, hand, host.player, new class_3966(host.player)),
			UseItemCallback.EVENT.invoker().interact(host.player, host.world, hand));
	}

	@Test
	void disconnectDuringARescueCleansUpWithoutEffects() {
		Host.config("chance", 1.0);
		class_1548 mob = host.spawn(class_1299.field_6046, 4.5, 0.0, 0.5);
		hurtLethally();
		// A disconnect 30 ticks into a rescue sends the stop packet at once, removes the employer
		// and releases the creeper. No effects come even after a full scene length of further
		// ticks.
		host.tick(30);
		assertTrue(mob.method_5987());
		host.server.disconnect(host.player);
		assertEquals(new CutscenePacket(false, 0), Host.lastPacket());
		assertEquals(List.of(), host.present(EmployerEntity.class));
		assertFalse(mob.method_5987());
		host.tick(DeathSequenceManager.DURATION_TICKS);
		assertTrue(host.player.effects.isEmpty());
	}

	@Test
	void employerTakesNoDamageFacesItsSubjectAndSavesIt() {
		EmployerEntity employer = ModEntities.EMPLOYER.method_5883(host.world, null);
		// The employer at (0.5, 0, 5.5) is saved with method_5652 and loaded into a second
		// employer at (-4.5, 0, 0.5), so the second can face the player only if the subject came
		// through the saved data.
		employer.method_5808(0.5, 0.0, 5.5, 90.0F, 0.0F);
		host.world.method_8649(employer);
		employer.setSubject(host.player.method_5667());
		class_11372 saved = new class_11372();
		employer.method_5652(saved);
		EmployerEntity loaded = host.spawn(ModEntities.EMPLOYER, -4.5, 0.0, 0.5);
		loaded.method_5749(new class_11368(saved));
		// Damage 50 is refused and the value stays 20. After one tick, the employer north-east of
		// the player along z has yaw -180 and the loaded one along -x has yaw -90, each turned
		// toward the player.
		assertFalse(employer.method_64397(host.world, host.world.damageSources.method_48819(null, null), 50.0F));
		host.tick(1);
		assertEquals(20.0F, employer.method_6032());
		assertEquals(-180.0F, employer.method_36454(), 1.0E-3);
		assertEquals(-90.0F, loaded.method_36454(), 1.0E-3);
	}

	@Test
	void riftDoorStaysPutAndTakesNoDamage() {
		RiftDoorEntity door = host.spawn(ModEntities.RIFT_DOOR, 3.5, 0.0, 3.5);
		// A velocity of 1 on every axis and two ticks still leave the door at (3.5, 0, 3.5), and
		// it refuses damage and stays findable by UUID.
		door.method_18800(1.0, 1.0, 1.0);
		assertFalse(door.method_64397(host.world, host.world.damageSources.method_48819(null, null), 50.0F));
		host.tick(2);
		assertEquals("(3.50, 0.00, 3.50)", door.method_73189().toString());
		assertNotNull(host.world.method_66347(door.method_5667()));
	}
}
