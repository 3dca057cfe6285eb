/*
 * Decides whether a server player who is about to die, or who is about to be hit by a predicted
 * lethal arrow, creeper blast or TNT blast, gets a scripted rescue cutscene, and then drives that
 * cutscene tick by tick. allowDeath handles real lethal damage, and tickServer calls
 * predictIntervention for every online player each tick; both honour the per-player 40-tick
 * decline window and roll INTERVENTION_CHANCE before calling begin. begin spawns the employer,
 * records a Sequence under the player's UUID in active and tells the client to start the cutscene.
 * tickServer then advances every Sequence and drops it once tick returns false. A Sequence freezes
 * nearby entities, choreographs the employer and an exit door, and in cleanup restores the frozen
 * entities, removes what it spawned and, after a completed real rescue, grants configured effects;
 * logout must run cleanup when a player leaves mid-sequence.
 */
package ru.solvetix.server;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1267;
import net.minecraft.class_1280;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1541;
import net.minecraft.class_1542;
import net.minecraft.class_1548;
import net.minecraft.class_1665;
import net.minecraft.class_1676;
import net.minecraft.class_1890;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_3959;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_8103;
import net.minecraft.class_9892;
import net.minecraft.server.MinecraftServer;

import ru.solvetix.config.FreemanConfig;
import ru.solvetix.mixin.ItemEntityAccessor;
import ru.solvetix.network.CutscenePacket;
import ru.solvetix.network.ModNetwork;
import ru.solvetix.registry.ModEntities;
import ru.solvetix.world.EmployerEntity;
import ru.solvetix.world.RiftDoorEntity;

/**
 * Intercepts lethal damage and runs the cutscene sequence that rescues the player.
 */
public final class DeathSequenceManager {
    /**
     * Single shared instance; its two maps are plain HashMaps with no locking and hold state for
     * every player at once.
     */
    public static final DeathSequenceManager INSTANCE = new DeathSequenceManager();

    /**
     * Sequence length in ticks, also sent to the client in the start packet; every choreography
     * tick in tickEmployerMovement (the last is 1738) must stay below it or that step never plays.
     */
    public static final int DURATION_TICKS = 1775;
    /**
     * Frozen entities coast to a stop over this many ticks: momentum is 1 minus smoothstep(ticks /
     * 20), so at tick 10 it is 1 - 0.5 = 0.5 and from tick 20 it is 0.
     */
    private static final int FREEZE_RAMP_TICKS = 20;
    /**
     * Tick at which the employer's glide from the entrance to its destination and the rift
     * particles begin; the flag begin sets with method_5648(true) is cleared here.
     */
    private static final int APPEAR_TICK = 266;

    /**
     * At most one running Sequence per player UUID; an entry here cancels any further lethal
     * damage and suppresses new predictions for that player.
     */
    private final Map<UUID, Sequence> active = new HashMap<>();
    /**
     * Game-time tick up to which a player whose chance roll failed is not rolled again, so a burst
     * of hits within 40 ticks gets one roll instead of one per hit; stale entries are pruned in
     * tickServer.
     */
    private final Map<UUID, Long> declinedUntil = new HashMap<>();

    private DeathSequenceManager() {
    }

    /**
     * Returns true to let the death go ahead. Non-players always die normally; during a sequence
     * every lethal hit is cancelled; inside the decline window death proceeds with no roll.
     * Example: with INTERVENTION_CHANCE 0.3, a roll of 0.5 declines and stores now + 40, while a
     * roll of 0.1 starts a real rescue and returns false.
     */
    public boolean allowDeath(class_1309 entity, class_1282 source, float amount) {
        if (!(entity instanceof class_3222 player)) {
            return true;
        }
        if (active.containsKey(player.method_5667())) {
            return false;
        }
        long now = player.method_51469().method_75260();
        // The check is inclusive, so a stored value of now + 40 still declines on that exact tick;
        // a player with no entry compares against the default -1.
        if (declinedUntil.getOrDefault(player.method_5667(), -1L) >= now) {
            return true;
        }
        if (player.method_59922().method_43058() >= FreemanConfig.INTERVENTION_CHANCE.get()) {
            declinedUntil.put(player.method_5667(), now + 40L);
            return true;
        }
        // These run before begin so the player is left on 1.0 and the projectile is pulled back
        // before the cutscene freezes the area.
        player.method_6033(1.0F);
        player.method_5646();

        rewindProjectile(source.method_5526(), player);
        begin(player, true);
        return false;
    }

    /**
     * Only true while the BLOCK_PLAYER_ACTIONS option is on and the player has a running sequence.
     */
    public boolean blocksActions(class_3222 player) {
        return FreemanConfig.BLOCK_PLAYER_ACTIONS.get() && active.containsKey(player.method_5667());
    }

    /**
     * Starts a sequence with actualRescue false: no chance roll, no decline-window check, and
     * cleanup grants no effects at the end. Does nothing if one is already running.
     */
    public void preview(class_3222 player) {
        if (!active.containsKey(player.method_5667())) {
            begin(player, false);
        }
    }

    /**
     * Predictions run first, so a sequence begun here is put into active before the loop below and
     * gets its first tick in the same call.
     */
    public void tickServer(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            predictIntervention(player);
        }
        // Drops entries for players no longer online and windows that have expired; the strict
        // less-than keeps an entry alive on its final tick, matching the inclusive check in
        // allowDeath.
        declinedUntil.entrySet().removeIf(entry -> {
            class_3222 player = server.method_3760().method_14602(entry.getKey());
            return player == null || entry.getValue() < player.method_51469().method_75260();
        });

        // An explicit iterator lets finished sequences be removed while looping without a
        // ConcurrentModificationException.
        Iterator<Sequence> iterator = active.values().iterator();
        while (iterator.hasNext()) {
            Sequence sequence = iterator.next();
            if (!sequence.tick()) {
                iterator.remove();
            }
        }
    }

    /**
     * Ends a running sequence with finished false, so frozen entities are restored and spawned
     * entities removed but no effects are granted.
     */
    public void logout(class_3222 player) {
        Sequence sequence = active.remove(player.method_5667());
        if (sequence != null) {
            sequence.cleanup(false);
        }
    }

    /**
     * If creating the employer yields null, nothing is recorded and no packet is sent.
     */
    private void begin(class_3222 player, boolean actualRescue) {
        EmployerEntity employer = ModEntities.EMPLOYER.method_5883(player.method_51469(),
                class_3730.field_16467);
        if (employer == null) {
            return;
        }

        class_243 spawn = findSpawn(player, employer);
        // Horizontal unit vector from the player to the spawn point. Example: player at x 0, z 0
        // with spawn at (0, y, 3.2) gives side (0, 0, 1), so the entrance is (0, y + 0.18, 4.45),
        // 1.25 further out than the spawn.
        class_243 side = spawn.method_1020(player.method_73189())
                .method_18805(1.0, 0.0, 1.0)
                .method_1029();
        class_243 entrance = spawn.method_1019(side.method_1021(1.25)).method_1031(0.0, 0.18, 0.0);
        // The employer starts at the entrance, turned 180 degrees from the player's yaw.
        employer.method_5808(entrance.field_1352, entrance.field_1351, entrance.field_1350,
                player.method_36454() + 180.0F, 0.0F);
        employer.setSubject(player.method_5667());
        employer.method_5875(true);
        employer.method_5880(false);
        employer.method_5648(true);
        player.method_51469().method_8649(employer);

        Sequence sequence = new Sequence(player, employer, actualRescue, entrance, spawn);
        // Starting a sequence clears any decline window, so the player is rolled afresh after it
        // ends.
        declinedUntil.remove(player.method_5667());
        active.put(player.method_5667(), sequence);
        // Matched by the CutscenePacket(false, 0) that cleanup sends.
        ModNetwork.send(player, new CutscenePacket(true, DURATION_TICKS));
    }

    /**
     * Looks for arrows, creepers and primed TNT about to deal lethal damage and starts the sequence before they hit.
     */
    private void predictIntervention(class_3222 player) {
        // Skips players already in a sequence, players for whom method_68878, method_7325 or
        // method_5655 is true, and players whose method_6032 value is at or below zero.
        if (active.containsKey(player.method_5667()) || player.method_68878() || player.method_7325()
                || player.method_5655() || player.method_6032() <= 0.0F) {
            return;
        }
        long now = player.method_51469().method_75260();
        if (declinedUntil.getOrDefault(player.method_5667(), -1L) >= now) {
            return;
        }
        // Looks 24 blocks out on every side of the player's box; only arrows, primed TNT and
        // creepers pass the filter, and the first one judged lethal in list order is acted on.
        class_238 search = player.method_5829().method_1014(24.0);
        class_1297 imminentThreat = null;
        for (class_1297 nearby : player.method_51469().method_8333(player, search, entity ->
                entity instanceof class_1665 || entity instanceof class_1541 || entity instanceof class_1548)) {
            if (FreemanConfig.PREDICT_PROJECTILES.get() && nearby instanceof class_1665 arrow
                    && predictsLethalArrow(player, arrow)) {
                imminentThreat = arrow;
                break;
            }
            if (FreemanConfig.PREDICT_EXPLOSIONS.get() && nearby instanceof class_1548 creeper
                    && predictsLethalCreeper(player, creeper)) {
                imminentThreat = creeper;
                break;
            }
            if (FreemanConfig.PREDICT_EXPLOSIONS.get() && nearby instanceof class_1541 tnt
                    && predictsLethalTnt(player, tnt)) {
                imminentThreat = tnt;
                break;
            }
        }
        if (imminentThreat == null) {
            return;
        }
        // Same roll as allowDeath; a decline here also opens the 40-tick window, so a following
        // real hit in that window is not rolled again.
        if (player.method_59922().method_43058() >= FreemanConfig.INTERVENTION_CHANCE.get()) {
            declinedUntil.put(player.method_5667(), now + 40L);
            return;
        }
        // The threat is stopped before begin so it cannot land during the tick in which the
        // sequence starts.
        brakePredictedThreat(imminentThreat, player);
        begin(player, true);
    }

    /**
     * Projectiles are cast up to 64 blocks along their direction against the player's box grown by
     * half their width plus 0.02, moved 0.04 short of where that line enters the box, and slowed
     * to 0.003 per tick; with no intercept they are only slowed. Example: moving along +x and
     * entering at x 10, the projectile is placed at x 9.96. TNT is stopped with its fuse raised to
     * at least 20, and creepers get -1, the value hold reapplies every tick.
     */
    private void brakePredictedThreat(class_1297 threat, class_3222 player) {
        if (threat instanceof class_1676 projectile) {
            class_243 velocity = projectile.method_18798();
            if (velocity.method_1027() > 1.0E-6) {
                class_243 direction = velocity.method_1029();
                class_238 path = player.method_5829().method_1014(projectile.method_17681() * 0.5 + 0.02);
                Optional<class_243> intercept = path.method_992(projectile.method_73189(), projectile.method_73189()
                        .method_1019(direction.method_1021(64.0)));
                if (intercept.isPresent()) {
                    class_243 before = intercept.get().method_1020(direction.method_1021(0.04));
                    projectile.method_5814(before.field_1352, before.field_1351, before.field_1350);
                }
                projectile.method_18799(direction.method_1021(0.003));
            }
        }
        if (threat instanceof class_1541 tnt) {
            tnt.method_18799(class_243.field_1353);
            tnt.method_6967(Math.max(tnt.method_6969(), 20));
        }
        if (threat instanceof class_1548 creeper) {
            creeper.method_7005(-1);
        }
    }

    /**
     * Steps the arrow forward for up to PROJECTILE_LOOKAHEAD_TICKS ticks, testing each segment
     * against the player's box grown by half the arrow width plus 0.12. On the first segment that
     * enters the box, the arrow counts as not lethal if a block raycast along the same segment
     * hits nearer than the box; otherwise the base damage is ceil(2 x speed), e.g. speed 3.0 gives
     * 6, and it is lethal when the reduced damage reaches health plus method_6067.
     */
    private boolean predictsLethalArrow(class_3222 player, class_1665 arrow) {
        // Arrows for which method_31481 is true, and arrows whose squared speed is below 1e-5, are
        // never predicted as lethal.
        if (!arrow.method_31481()
                && !(arrow.method_18798().method_1027() < 1.0E-5)) {
            class_243 position = arrow.method_73189();
            class_243 velocity = arrow.method_18798();
            class_238 hitbox = player.method_5829().method_1014(arrow.method_17681() * 0.5 + 0.12);
            for (int tick = 0; tick < FreemanConfig.PROJECTILE_LOOKAHEAD_TICKS.get(); tick++) {
                class_243 next = position.method_1019(velocity);
                Optional<class_243> hit = hitbox.method_992(position, next);
                if (hit.isPresent()) {
                    class_239 block = player.method_51469().method_17742(new class_3959(position, next,
                            class_3959.class_3960.field_17558, class_3959.class_242.field_1348, arrow));
                    if (block.method_17783() != class_239.class_240.field_1333
                            && position.method_1025(block.method_17784()) < position.method_1025(hit.get())) {
                        return false;
                    }
                    float base = (float) Math.ceil(Math.max(0.0, velocity.method_1033() * 2.0));
                    return damageAfterDefences(player, player.method_48923().method_48803(arrow, arrow.method_24921()),
                            base) >= survivableHealth(player);
                }
                position = next;
                // Per-tick drag: 0.6 when method_5799 is true, 0.99 otherwise, then 0.05 of
                // downward pull unless method_5740 (the flag FrozenEntity stores as noGravity) is
                // set.
                velocity = velocity.method_1021(arrow.method_5799() ? 0.6 : 0.99);
                if (!arrow.method_5740()) {
                    velocity = velocity.method_1031(0.0, -0.05, 0.0);
                }
            }
        }
        return false;
    }

    /**
     * Only creepers with a positive method_7007 value and method_7003(1.0F) of at least 0.95
     * count. Damage falls off linearly to zero at twice the radius and is scaled by method_61731's
     * exposure value. Example: radius 3, distance 3 and exposure 1 give fraction 0.5, exposed 0.5,
     * base (0.25 + 0.5) x 0.5 x 7 x 6 + 1 = 16.75.
     */
    private boolean predictsLethalCreeper(class_3222 player, class_1548 creeper) {
        if (creeper.method_31481()
                || creeper.method_7007() <= 0
                || creeper.method_7003(1.0F) < 0.95F) {
            return false;
        }
        float radius = creeper.method_61492() ? 6.0F : 3.0F;
        double distance = Math.sqrt(player.method_5858(creeper));
        double fraction = distance / (radius * 2.0);
        if (fraction > 1.0) {
            return false;
        }
        double visibility = class_9892.method_61731(creeper.method_73189(), player);
        double exposed = (1.0 - fraction) * visibility;
        float base = (float) ((exposed * exposed + exposed) * 0.5 * 7.0 * radius * 2.0 + 1.0);
        // Under field_5801 nothing is lethal; under field_5805 the 16.75 example becomes
        // min(9.375, 16.75) = 9.375; under field_5807 it becomes 25.125.
        if (player.method_51469().method_8407() == class_1267.field_5801) {
            return false;
        }
        if (player.method_51469().method_8407() == class_1267.field_5805) {
            base = Math.min(base * 0.5F + 1.0F, base);
        }
        if (player.method_51469().method_8407() == class_1267.field_5807) {
            base = base * 1.5F;
        }
        return damageAfterDefences(player, player.method_48923().method_48819(creeper, creeper), base)
                >= survivableHealth(player);
    }

    /**
     * Only TNT whose fuse is within EXPLOSION_LOOKAHEAD_TICKS and whose method_37268 value is at
     * most 0.0225 counts. The radius is fixed at 4, so blast reach is 8: at distance 4 with full
     * exposure, base is 0.75 x 0.5 x 7 x 8 + 1 = 22, scaled by difficulty as for creepers (12 or
     * 33).
     */
    private boolean predictsLethalTnt(class_3222 player, class_1541 tnt) {
        if (tnt.method_31481()
                || tnt.method_6969() > FreemanConfig.EXPLOSION_LOOKAHEAD_TICKS.get()
                || tnt.method_18798().method_37268() > 0.0225) {
            return false;
        }
        float radius = 4.0F;
        double distance = Math.sqrt(player.method_5858(tnt));
        double fraction = distance / (radius * 2.0);
        if (fraction > 1.0) {
            return false;
        }
        double visibility = class_9892.method_61731(tnt.method_73189(), player);
        double exposed = (1.0 - fraction) * visibility;
        float base = (float) ((exposed * exposed + exposed) * 0.5 * 7.0 * radius * 2.0 + 1.0);
        if (player.method_51469().method_8407() == class_1267.field_5801) {
            return false;
        }
        if (player.method_51469().method_8407() == class_1267.field_5805) {
            base = Math.min(base * 0.5F + 1.0F, base);
        }
        if (player.method_51469().method_8407() == class_1267.field_5807) {
            base = base * 1.5F;
        }
        return damageAfterDefences(player, player.method_48923().method_48819(tnt, tnt.method_6970()), base)
                >= survivableHealth(player);
    }

    /**
     * Applies three reductions in order, each skipped when the source carries the matching tag:
     * the armour-style reduction from method_5496, using method_6096 and the field_23725
     * attribute; the field_5907 effect (the one cleanup grants from the RESISTANCE settings),
     * which takes 5 points per level out of 25, capped at 20, so level 2 leaves 15/25 = 60
     * percent; and the enchantment value from method_8219, capped at 20, applied through
     * method_5497.
     */
    private float damageAfterDefences(class_3222 player, class_1282 source, float base) {
        float damage = base;
        if (!source.method_48789(class_8103.field_42241)) {
            damage = class_1280.method_5496(player, damage, source, player.method_6096(),
                    (float) player.method_45325(class_5134.field_23725));
        }
        if (!source.method_48789(class_8103.field_42243) && player.method_6059(class_1294.field_5907)) {
            int strength = (player.method_6112(class_1294.field_5907).method_5578() + 1) * 5;
            damage = Math.max(damage * (25 - Math.min(strength, 20)) / 25.0F, 0.0F);
        }
        if (!source.method_48789(class_8103.field_42245)) {
            float enchantments = class_1890.method_8219(player.method_51469(), player, source);
            damage = class_1280.method_5497(damage, Math.min(enchantments, 20.0F));
        }
        return damage;
    }

    /**
     * Predictions count a threat as lethal when reduced damage is at or above this sum of
     * method_6032 and method_6067.
     */
    private float survivableHealth(class_3222 player) {
        return player.method_6032() + player.method_6067();
    }

    /**
     * Tries distances 3.2, 2.4 and 4.0, each at yaw offsets 0, +15, -15, +30 and -30 degrees, each
     * from 2 blocks above the player down to 3 below, 90 candidates in all. A candidate needs the
     * block below it to pass the method_26206 check for the upward face and level.method_8587 to
     * accept the employer's box centred on the block. If none qualifies, the point 2.4 blocks
     * along the yaw direction at the player's height is used without any checks.
     */
    private class_243 findSpawn(class_3222 player, EmployerEntity employer) {
        class_3218 level = player.method_51469();
        // 0.017453292 converts degrees to radians.
        float yaw = player.method_36454() * 0.017453292F;
        int[] angles = {0, 15, -15, 30, -30};
        double[] distances = {3.2, 2.4, 4.0};
        for (double distance : distances) {
            for (int angle : angles) {
                float candidateYaw = yaw + angle * 0.017453292F;
                double x = player.method_23317() - class_3532.method_15374(candidateYaw) * distance;
                double z = player.method_23321() + class_3532.method_15362(candidateYaw) * distance;
                for (int vertical = 2; vertical >= -3; vertical--) {
                    class_2338 pos = class_2338.method_49637(x, player.method_23318() + vertical, z);
                    class_2680 floor = level.method_8320(pos.method_10074());
                    if (!floor.method_26206(level, pos.method_10074(), class_2350.field_11036)) {
                        continue;
                    }
                    class_238 box = employer.method_18377(employer.method_18376()).method_30231(
                            pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
                    if (level.method_8587(employer, box)) {
                        return new class_243(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
                    }
                }
            }
        }
        class_243 side = new class_243(-class_3532.method_15374(yaw), 0.0, class_3532.method_15362(yaw))
                .method_1021(2.4);
        return new class_243(player.method_23317() + side.field_1352, player.method_23318(),
                player.method_23321() + side.field_1350);
    }

    /**
     * Pulls the projectile back a little along its path so it hangs just short of the player.
     */
    private void rewindProjectile(class_1297 directEntity, class_3222 player) {
        // Only projectiles with a non-negligible velocity are moved: they go back 0.18 along their
        // direction, and their velocity is set back to the same vector.
        if (!(directEntity instanceof class_1676 projectile)) {
            return;
        }
        class_243 velocity = projectile.method_18798();
        if (velocity.method_1027() < 1.0E-6) {
            return;
        }
        class_243 direction = velocity.method_1029();
        class_243 impact = projectile.method_73189();
        class_243 before = impact.method_1020(direction.method_1021(0.18));
        projectile.method_5814(before.field_1352, before.field_1351, before.field_1350);
        projectile.method_18799(velocity);
    }

    /**
     * Per-player cutscene state. ticks starts at 0 and becomes 1 on the first tick();
     * stagePosition starts as the destination and moves at tick 1106; the door fields stay null
     * until tick 1525.
     */
    private final class Sequence {
        private final class_3222 player;
        private final EmployerEntity employer;
        private final boolean actualRescue;
        private final class_243 anchor;
        private final long frozenDayTime;
        private final class_243 rift;
        private final class_243 entrance;
        private final class_243 destination;
        private final Map<UUID, FrozenEntity> frozen = new HashMap<>();
        private class_243 stagePosition;
        private class_243 doorPosition;
        private class_243 doorDirection;
        private class_243 waitingPosition;
        private RiftDoorEntity door;
        private float departureStartYaw;
        private float doorYaw;
        private int ticks;

        /**
         * The player's method_5684 flag, which FrozenEntity saves as invulnerable, is set here,
         * set again each tick and cleared in cleanup.
         */
        private Sequence(class_3222 player, EmployerEntity employer, boolean actualRescue,
                class_243 entrance, class_243 destination) {
            this.player = player;
            this.employer = employer;
            this.actualRescue = actualRescue;
            this.anchor = player.method_73189();
            this.frozenDayTime = player.method_51469().method_8532();
            this.entrance = entrance;
            this.destination = destination;
            this.stagePosition = destination;
            this.rift = entrance.method_1031(0.0, 0.9, 0.0);
            player.method_5684(true);
        }

        /**
         * Returns false once the sequence is over, and tickServer then removes it. It ends early
         * with no effects when method_31481 or method_14239 is true for the player.
         */
        private boolean tick() {
            if (player.method_31481() || player.method_14239()) {
                cleanup(false);
                return false;
            }
            ticks++;
            player.method_5684(true);
            // Pins the level's day time to its value at the start; this acts on the whole level,
            // not just this player.
            player.method_51469().method_29199(frozenDayTime);
            player.field_6017 = 0.0;
            if (FreemanConfig.LOCK_PLAYER_MOVEMENT.get()) {
                player.method_18799(class_243.field_1353);
                // When locking is on, the player is moved back to the start position every tick
                // with zero velocity.
                player.method_5814(anchor.field_1352, anchor.field_1351, anchor.field_1350);
                player.field_6037 = true;
            }
            // The employer's velocity is zeroed first so its position comes only from the explicit
            // placements in the choreography.
            employer.method_18799(class_243.field_1353);
            tickEmployerMovement();
            freezeNearby();
            tickRift();

            if (ticks >= DURATION_TICKS) {
                cleanup(true);
                return false;
            }
            return true;
        }

        /**
         * Timeline: ticks 266 to 336 glide from entrance to destination with smoothstep over 70
         * ticks (tick 301 gives raw 0.5, eased 0.5); 1106 teleports 3.1 blocks ahead of the
         * player; 1525 places the door; 1575 to 1605 turn to face the door; 1605 to 1665 walk to
         * the waiting point; 1665 to 1705 look back at the player; 1705 to 1738 walk 0.78 past the
         * door. Without a door, everything from 1575 on is skipped.
         */
        private void tickEmployerMovement() {
            if (ticks == APPEAR_TICK) {
                employer.method_5648(false);
            }
            if (ticks >= APPEAR_TICK && ticks <= 336) {
                double progress = class_3532.method_15350((ticks - APPEAR_TICK) / 70.0, 0.0, 1.0);
                progress = progress * progress * (3.0 - 2.0 * progress);
                class_243 position = entrance.method_35590(destination, progress);
                employer.method_5814(position.field_1352, position.field_1351, position.field_1350);
            }
            if (ticks == 1106) {
                class_243 toPlayer = player.method_5720().method_18805(1.0, 0.0, 1.0).method_1029();
                // Falls back to the direction from the player to the employer when the horizontal
                // part of method_5720 is near zero.
                if (toPlayer.method_1027() < 1.0E-6) {
                    toPlayer = employer.method_73189().method_1020(player.method_73189()).method_1029();
                }
                stagePosition = player.method_73189().method_1019(toPlayer.method_1021(3.1));
                employer.method_5814(stagePosition.field_1352, stagePosition.field_1351, stagePosition.field_1350);
            }
            if (ticks == 1525) {
                spawnExitDoor();
            }
            if (door == null || ticks < 1575) {
                return;
            }
            if (ticks == 1575) {
                departureStartYaw = employer.method_36454();
                employer.lockChoreography();
            }
            if (ticks <= 1605) {
                float progress = smooth((ticks - 1575) / 30.0F);
                employer.setChoreographedPose(class_3532.method_17821(progress, departureStartYaw, doorYaw),
                        class_3532.method_17821(progress, departureStartYaw, doorYaw), 0.0F);
            } else if (ticks <= 1665) {
                double progress = smooth((ticks - 1605) / 60.0);
                class_243 position = stagePosition.method_35590(waitingPosition, progress);
                employer.method_5814(position.field_1352, position.field_1351, position.field_1350);
                employer.setChoreographedPose(doorYaw, doorYaw, 0.0F);
            } else if (ticks <= 1705) {
                float face;
                if (ticks < 1680) {
                    face = smooth((ticks - 1665) / 15.0F);
                } else if (ticks <= 1695) {
                    face = 1.0F;
                } else {
                    face = 1.0F - smooth((ticks - 1695) / 10.0F);
                }
                float targetYaw = yawTo(employer.method_73189(), player.method_73189());
                // The head turn toward the player is measured from doorYaw, wrapped, and clamped
                // to plus or minus 105 degrees, then eased in over 15 ticks, held until 1695 and
                // eased out over 10.
                float relative = class_3532.method_15363(class_3532.method_15393(targetYaw - doorYaw), -105.0F,
                        105.0F);
                employer.setChoreographedPose(doorYaw, doorYaw + relative * face, 0.0F);
            } else if (ticks <= 1738) {
                double progress = smooth((ticks - 1705) / 33.0);
                class_243 through = doorPosition.method_1019(doorDirection.method_1021(0.78));
                class_243 position = waitingPosition.method_35590(through, progress);
                employer.method_5814(position.field_1352, position.field_1351, position.field_1350);
                employer.setChoreographedPose(doorYaw, doorYaw, 0.0F);
            }
            if (ticks >= 1722) {
                employer.method_5648(true);
            }
        }

        /**
         * outward is the horizontal unit vector from the stage to the player, and doorDirection
         * turns it 90 degrees: outward (1, 0, 0) gives (0, 0, -1). The door sits 2.85 along it and
         * the waiting point 0.72 short of the door, 2.13 from the stage. doorYaw is set even when
         * the door entity cannot be created.
         */
        private void spawnExitDoor() {
            class_243 outward = player.method_73189().method_1020(stagePosition).method_18805(1.0, 0.0, 1.0)
                    .method_1029();
            doorDirection = new class_243(outward.field_1350, 0.0, -outward.field_1352);
            doorPosition = stagePosition.method_1019(doorDirection.method_1021(2.85));
            waitingPosition = doorPosition.method_1020(doorDirection.method_1021(0.72));
            doorYaw = yawTo(stagePosition, doorPosition);
            door = ModEntities.RIFT_DOOR.method_5883(player.method_51469(), class_3730.field_16467);
            if (door == null) {
                return;
            }
            // The door is turned to face back toward the stage.
            float yaw = yawTo(doorPosition, stagePosition);
            door.method_5808(doorPosition.field_1352, doorPosition.field_1351, doorPosition.field_1350, yaw, 0.0F);
            player.method_51469().method_8649(door);
        }

        /**
         * Yaw in degrees from atan2(dz, dx) minus 90, not wrapped: a target straight along +z
         * gives 0, and one along +x gives -90.
         */
        private float yawTo(class_243 source, class_243 target) {
            return (float) Math.toDegrees(Math.atan2(target.field_1350 - source.field_1350,
                    target.field_1352 - source.field_1352)) - 90.0F;
        }

        /**
         * Clamped smoothstep, 3t^2 - 2t^3, so 0.25 maps to 0.15625 and 0.5 to 0.5; the double
         * overload below is identical.
         */
        private float smooth(float raw) {
            float clamped = class_3532.method_15363(raw, 0.0F, 1.0F);
            return clamped * clamped * (3.0F - 2.0F * clamped);
        }

        private double smooth(double raw) {
            double clamped = class_3532.method_15350(raw, 0.0, 1.0);
            return clamped * clamped * (3.0 - 2.0 * clamped);
        }

        /**
         * Rift particles are 4 per tick for the first 12 ticks after APPEAR_TICK and 2 per tick
         * until 331, with an extra particle every third tick; from 1720 a different particle
         * appears at the rift, and a particle rises 1.4 above the door while it exists.
         */
        private void tickRift() {
            class_3218 level = player.method_51469();
            if (ticks >= APPEAR_TICK && ticks <= 331) {
                int count = ticks - APPEAR_TICK < 12 ? 4 : 2;
                level.method_65096(class_2398.field_23190, rift.field_1352, rift.field_1351, rift.field_1350, count,
                        0.08, 0.85, 0.08, 0.035);
                if (ticks % 3 == 0) {
                    level.method_65096(class_2398.field_11207, rift.field_1352, rift.field_1351, rift.field_1350, 1,
                            0.035, 0.7, 0.035, 0.005);
                }
            } else if (ticks >= 1720) {
                level.method_65096(class_2398.field_11214, rift.field_1352, rift.field_1351, rift.field_1350, 2,
                        0.07, 0.8, 0.07, 0.03);
            }
            if (door != null && !door.method_31481()) {
                level.method_65096(class_2398.field_11207, door.method_23317(), door.method_23318() + 1.4,
                        door.method_23321(), 1, 0.07, 1.1, 0.07, 0.002);
            }
        }

        /**
         * The freeze area is centred on the player's start position, not their current one, and
         * leaves out the employer, the player and rift doors.
         */
        private void freezeNearby() {
            class_3218 level = player.method_51469();
            class_238 area = new class_238(anchor, anchor).method_1014(FreemanConfig.FREEZE_RADIUS.get());
            for (class_1297 entity : level.method_8333(player, area,
                    candidate -> candidate != employer && candidate != player
                            && !(candidate instanceof RiftDoorEntity))) {
                // A snapshot is taken only the first time an entity is seen, so cleanup restores
                // its state from that moment; an entity found after tick 20 has momentum 0 at once
                // and is pinned where it first appears.
                FrozenEntity snapshot = frozen.computeIfAbsent(entity.method_5667(),
                        ignored -> FrozenEntity.capture(entity));
                float momentum = 1.0F - smooth(ticks / (float) FREEZE_RAMP_TICKS);
                snapshot.hold(entity, momentum);
            }
        }

        /**
         * Entities that no longer resolve by UUID are skipped. The player's method_5684 flag is
         * cleared to false whatever it was before. Effects are granted only for a completed real
         * rescue, not for an early end or a preview.
         */
        private void cleanup(boolean finished) {
            for (Map.Entry<UUID, FrozenEntity> entry : frozen.entrySet()) {
                class_1297 entity = player.method_51469().method_66347(entry.getKey());
                if (entity != null) {
                    entry.getValue().restore(entity);
                }
            }
            frozen.clear();
            if (!employer.method_31481()) {
                employer.method_31472();
            }
            if (door != null && !door.method_31481()) {
                door.method_31472();
            }
            ModNetwork.send(player, new CutscenePacket(false, 0));
            player.method_5684(false);
            if (finished && actualRescue) {
                addConfiguredEffect(player, class_1294.field_5898, FreemanConfig.ABSORPTION_SECONDS.get(),
                        FreemanConfig.ABSORPTION_LEVEL.get());
                addConfiguredEffect(player, class_1294.field_5907, FreemanConfig.RESISTANCE_SECONDS.get(),
                        FreemanConfig.RESISTANCE_LEVEL.get());
                addConfiguredEffect(player, class_1294.field_5918, FreemanConfig.FIRE_RESISTANCE_SECONDS.get(), 1);
                addConfiguredEffect(player, class_1294.field_5906, FreemanConfig.SLOW_FALLING_SECONDS.get(), 1);
            }
        }
    }

    /**
     * Seconds become ticks at 20 per tick-second and the level becomes a zero-based amplifier, so
     * 10 seconds at level 2 gives 200 ticks with amplifier 1; a zero or negative value in either
     * adds nothing.
     */
    private void addConfiguredEffect(class_3222 player, class_6880<class_1291> effect, int seconds, int level) {
        if (seconds <= 0 || level <= 0) {
            return;
        }
        player.method_6092(new class_1293(effect, seconds * 20, level - 1));
    }

    /**
     * tntFuse and itemAge are -1 for entities that are not TNT or items, and target is null for
     * non-mobs. The one-slot and two-slot arrays let the otherwise fixed record remember the
     * resting position and rotation the first time hold pins the entity.
     */
    private record FrozenEntity(class_243 motion, boolean noGravity, boolean invulnerable, boolean noAi,
            int tickCount, int tntFuse, int itemAge, class_1309 target, class_243[] frozenPosition,
            float[] frozenRotation) {
        private static FrozenEntity capture(class_1297 entity) {
            return new FrozenEntity(entity.method_18798(), entity.method_5740(), entity.method_5655(),
                    entity instanceof class_1308 mob && mob.method_5987(), entity.field_6012,
                    entity instanceof class_1541 tnt ? tnt.method_6969() : -1,
                    entity instanceof class_1542 item ? ((ItemEntityAccessor) item).freemantime$getAge() : -1,
                    entity instanceof class_1308 mob ? mob.method_5968() : null, new class_243[1], new float[2]);
        }

        /**
         * Each tick the TNT fuse is reset to its captured value so it never counts down, and
         * creepers are set back to -1. While momentum is above 0.001 the current velocity is
         * scaled, and the scaling compounds over ticks; after that the entity is pinned at the
         * spot and rotation recorded on that first tick, with zero velocity, the gravity and
         * invulnerable flags set, field_6017 and field_6012 held, mob AI off and item age held.
         */
        private void hold(class_1297 entity, float momentum) {
            if (entity instanceof class_1541 tnt && tntFuse >= 0) {
                tnt.method_6967(tntFuse);
            }
            if (entity instanceof class_1548 creeper) {
                creeper.method_7005(-1);
            }
            if (entity instanceof class_1676) {
                entity.method_5875(true);
            }
            if (momentum > 0.001F) {
                entity.method_18799(entity.method_18798().method_1021(momentum));
                return;
            }
            if (frozenPosition[0] == null) {
                frozenPosition[0] = entity.method_73189();
                frozenRotation[0] = entity.method_36454();
                frozenRotation[1] = entity.method_36455();
            }
            class_243 anchor = frozenPosition[0];
            entity.method_5814(anchor.field_1352, anchor.field_1351, anchor.field_1350);
            entity.method_36456(frozenRotation[0]);
            entity.method_36457(frozenRotation[1]);
            entity.method_18799(class_243.field_1353);
            entity.method_5875(true);
            entity.method_5684(true);
            entity.field_6017 = 0.0;
            entity.field_6012 = tickCount;
            if (entity instanceof class_1308 mob) {
                mob.method_5977(true);
            }
            if (entity instanceof class_1541 tnt && tntFuse >= 0) {
                tnt.method_6967(tntFuse);
            }
            if (entity instanceof class_1542 item && itemAge >= 0) {
                ((ItemEntityAccessor) item).freemantime$setAge(itemAge);
            }
        }

        /**
         * Restores the captured motion, flags, field_6012, AI flag, fuse and item age, and
         * re-targets the saved target unless method_31481 is true for it; position is not
         * restored, so entities resume from where they were held.
         */
        private void restore(class_1297 entity) {
            entity.method_18799(motion);
            entity.method_5875(noGravity);
            entity.method_5684(invulnerable);
            entity.field_6012 = tickCount;
            if (entity instanceof class_1308 mob) {
                mob.method_5977(noAi);
                if (target != null && !target.method_31481()) {
                    mob.method_5980(target);
                }
            }
            if (entity instanceof class_1541 tnt && tntFuse >= 0) {
                tnt.method_6967(tntFuse);
            }
            if (entity instanceof class_1542 item && itemAge >= 0) {
                ((ItemEntityAccessor) item).freemantime$setAge(itemAge);
            }
        }
    }
}
