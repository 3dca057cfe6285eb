// Stand-in for Minecraft's TntEntity (class_1541): counts its fuse down and explodes at 0.
package net.minecraft;

public class class_1541 extends class_1297 {
	private int fuse = 80;
	public class_1309 owner;

	public class_1541(class_1299<? extends class_1541> type, class_1937 world) {
		super(type, world);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		move();
		if (--fuse <= 0 && method_73183() instanceof class_3218 world) class_9892.explode(world, this, owner, 4.0F);
	}

	public int method_6969() {
		return fuse;
	}

	public void method_6967(int fuse) {
		this.fuse = fuse;
	}

	public class_1309 method_6970() {
		return owner;
	}

	@Override
	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		return false;
	}
}
