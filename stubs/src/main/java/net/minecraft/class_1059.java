// Stand-in for Minecraft's SpriteAtlasTexture (class_1059): an atlas whose animated sprites advance a frame each tick.
package net.minecraft;

public class class_1059 implements class_1061 {
	public int frame;

	@Override
	public void method_4622() {
		frame++;
	}
}
