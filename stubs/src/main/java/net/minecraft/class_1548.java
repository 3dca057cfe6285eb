// Stand-in for Minecraft's CreeperEntity (class_1548): swells while its fuse speed is positive and explodes when full.
package net.minecraft;

public class class_1548 extends class_1308 {
	private static final int FUSE_TIME = 30;
	private int fuseSpeed = -1, lastSwell, swell;
	public boolean charged;

	public class_1548(class_1299<? extends class_1548> type, class_1937 world) {
		super(type, world);
	}

	@Override
	public void method_5773() {
		lastSwell = swell;
		swell = Math.max(0, swell + fuseSpeed);
		super.method_5773();
		// Swell is not capped here, while Minecraft clamps it to the fuse time before exploding.
		if (swell >= FUSE_TIME && method_73183() instanceof class_3218 world) {
			class_9892.explode(world, this, this, charged ? 6.0F : 3.0F);
		}
	}

	public int method_7007() {
		return fuseSpeed;
	}

	public void method_7005(int fuseSpeed) {
		this.fuseSpeed = fuseSpeed;
	}

	public float method_7003(float tickDelta) {
		return (lastSwell + (swell - lastSwell) * tickDelta) / (FUSE_TIME - 2);
	}

	public boolean method_61492() {
		return charged;
	}
}
