// Stand-in for Minecraft's Entity (class_1297): position, motion, rotation, box and flags, ticked by its level.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
	public final class_1299<?> type;
	private final class_1937 world;
	private final class_5819 random = new class_5819();
	public UUID uuid = UUID.randomUUID();
	private class_243 pos = class_243.field_1353, velocity = class_243.field_1353;
	private float yaw, pitch;
	private boolean invisible, invulnerable, noGravity, removed;
	public boolean field_5960, field_6037, touchingWater, customNameVisible;
	public double field_6014, field_6036, field_5969, field_6038, field_5971, field_5989, field_6017;
	public float field_5982, field_6004;
	public int field_6012, fireTicks;

	protected class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
		method_5693(new class_2945.class_9222());
	}

	protected void method_5693(class_2945.class_9222 builder) {
	}

	/** Reads the entity's own saved data; the stand-in entities keep none beyond what the mod saves. */
	protected void method_5749(class_11368 input) {
	}

	protected void method_5652(class_11372 output) {
	}

	public abstract boolean method_64397(class_3218 world, class_1282 source, float amount);

	public boolean method_5643(class_1282 source) {
		return false;
	}

	public void method_5773() {
		field_6014 = field_6038 = pos.field_1352;
		field_6036 = field_5971 = pos.field_1351;
		field_5969 = field_5989 = pos.field_1350;
		field_5982 = yaw;
		field_6004 = pitch;
		field_6012++;
		// Fire only counts down here and never hurts, unlike Minecraft, where burning deals
		// damage.
		if (fireTicks > 0) fireTicks--;
	}

	/** Moves by the velocity on the server; a client copy takes its position from the tracker instead. */
	protected void move() {
		// Position jumps by the whole velocity with no block collision, unlike Minecraft's
		// movement, which stops at solid blocks.
		if (!world.method_8608()) method_5814(pos.field_1352 + velocity.field_1352, pos.field_1351 + velocity.field_1351,
			pos.field_1350 + velocity.field_1350);
	}

	public class_1937 method_73183() {
		return world;
	}

	public class_243 method_73189() {
		return pos;
	}

	public double method_23317() {
		return pos.field_1352;
	}

	public double method_23318() {
		return pos.field_1351;
	}

	public double method_23321() {
		return pos.field_1350;
	}

	public double method_23320() {
		return pos.field_1351 + type.height * 0.85;
	}

	public class_243 method_33571() {
		return new class_243(pos.field_1352, method_23320(), pos.field_1350);
	}

	public void method_5814(double x, double y, double z) {
		pos = new class_243(x, y, z);
	}

	public void method_5808(double x, double y, double z, float yaw, float pitch) {
		method_5814(x, y, z);
		field_6014 = field_6038 = x;
		field_6036 = field_5971 = y;
		field_5969 = field_5989 = z;
		method_36456(yaw);
		method_36457(pitch);
		field_5982 = yaw;
		field_6004 = pitch;
	}

	public class_243 method_18798() {
		return velocity;
	}

	public void method_18799(class_243 velocity) {
		this.velocity = velocity;
	}

	public void method_18800(double x, double y, double z) {
		method_18799(new class_243(x, y, z));
	}

	public float method_36454() {
		return yaw;
	}

	public float method_36455() {
		return pitch;
	}

	public void method_36456(float yaw) {
		this.yaw = yaw;
	}

	public void method_36457(float pitch) {
		this.pitch = pitch;
	}

	public void method_5636(float bodyYaw) {
	}

	public void method_5847(float headYaw) {
	}

	public class_243 method_5720() {
		float p = pitch * 0.017453292F, y = -yaw * 0.017453292F;
		double horizontal = Math.cos(p);
		return new class_243(Math.sin(y) * horizontal, -Math.sin(p), Math.cos(y) * horizontal);
	}

	public class_4050 method_18376() {
		return class_4050.field_18076;
	}

	public class_4048 method_18377(class_4050 pose) {
		return new class_4048(type.width, type.height);
	}

	public float method_17681() {
		return type.width;
	}

	public class_238 method_5829() {
		return method_18377(method_18376()).method_30231(pos.field_1352, pos.field_1351, pos.field_1350);
	}

	public double method_5858(class_1297 other) {
		return pos.method_1025(other.pos);
	}

	public UUID method_5667() {
		return uuid;
	}

	public void method_5646() {
		fireTicks = 0;
	}

	public boolean method_5655() {
		return invulnerable;
	}

	public void method_5684(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public boolean method_5740() {
		return noGravity;
	}

	public void method_5875(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public boolean isInvisible() {
		return invisible;
	}

	public void method_5648(boolean invisible) {
		this.invisible = invisible;
	}

	public void method_5880(boolean visible) {
		customNameVisible = visible;
	}

	public boolean method_5799() {
		return touchingWater;
	}

	public boolean method_7325() {
		return false;
	}

	public void method_31472() {
		// Only sets the flag, and the entity stays in its level's list, unlike Minecraft, which
		// takes a discarded entity out of the world.
		removed = true;
	}

	public boolean method_31481() {
		return removed;
	}

	public class_8109 method_48923() {
		return world.damageSources;
	}

	public class_5819 method_59922() {
		return random;
	}
}
