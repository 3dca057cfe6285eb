/*
 * An entity that each tick turns to face a point, either a stored departure point or the eye
 * position of the player found by the stored UUID, and writes the same yaw into every rotation
 * field. setSubject picks the player, beginDeparture switches the aim to a fixed point, and
 * lockChoreography turns the automatic aiming off so that setChoreographedPose alone sets the
 * pose. Only the subject UUID is saved and loaded.
 */
package ru.solvetix.world;

import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4844;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public final class EmployerEntity extends class_1314 {
    private UUID subject;
    private class_243 departureTarget;
    /**
     * No method resets this to false and it is not saved, so once locked, this object never aims
     * itself again.
     */
    private boolean choreographyLocked;

    public EmployerEntity(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
        method_5977(true);
        method_5684(true);
        method_5971();
    }

    public static class_5132.class_5133 attributes() {
        return class_1308.method_26828()
            .method_26868(class_5134.field_23716, 20.0D)
            .method_26868(class_5134.field_23719, 0.0D)
            .method_26868(class_5134.field_23717, 64.0D);
    }

    public void setSubject(UUID subject) {
        this.subject = subject;
    }

    public void beginDeparture(class_243 target) {
        this.departureTarget = target;
    }

    public void lockChoreography() {
        choreographyLocked = true;
        departureTarget = null;
    }

    public void setChoreographedPose(float bodyYaw, float headYaw, float pitch) {
        method_36456(bodyYaw);
        method_5636(bodyYaw);
        method_5847(headYaw);
        method_36457(pitch);
        field_5982 = bodyYaw;
        field_6220 = bodyYaw;
        field_6259 = headYaw;
        field_6004 = pitch;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // This runs before the early return, so it applies even when the entity is locked or has
        // no target.
        method_18800(0.0D, 0.0D, 0.0D);
        if (method_73183().method_8608() || choreographyLocked) {
            return;
        }

        // Face the departure point if one is set, otherwise the subject's eyes.
        class_1657 player = subject == null ? null : method_73183().method_18470(subject);
        // A departure point wins over the subject and is raised 1.35 on y. With neither a point
        // nor a subject found, target is null and the tick ends.
        class_243 target = departureTarget == null ? player == null ? null : player.method_33571()
            : departureTarget.method_1031(0.0D, 1.35D, 0.0D);

        if (target == null) {
            return;
        }

        double dx = target.field_1352 - method_23317();
        double dz = target.field_1350 - method_23321();
        double dy = target.field_1351 - method_23320();
        double distance = Math.sqrt(dx * dx + dz * dz);
        // atan2 gives the angle from the +x axis, and subtracting 90 shifts it. dx=0, dz=1 gives
        // 90-90=0, and dx=1, dz=0 gives -90.
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        // A target above gives a negative pitch. dy=1 with a horizontal distance of 1 gives -45.
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, distance));

        method_36456(yaw);
        method_5847(yaw);
        method_5636(yaw);
        method_36457(pitch);
        field_5982 = yaw;
        field_6259 = yaw;
        field_6220 = yaw;
        field_6004 = pitch;
    }

    /**
     * Both overrides return false whatever they are given.
     */
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        return false;
    }

    public boolean method_5643(class_1282 source) {
        return false;
    }

    @Override
    public void method_5652(class_11372 output) {
        super.method_5652(output);
        if (subject != null) {
            // This is written only when a subject is set. method_5749 reads the same key and codec
            // and leaves subject unchanged when the key is absent.
            output.method_71468("Subject", class_4844.field_25122, subject);
        }
    }

    @Override
    public void method_5749(class_11368 input) {
        super.method_5749(input);
        input.method_71426("Subject", class_4844.field_25122).ifPresent(value -> subject = value);
    }
}
