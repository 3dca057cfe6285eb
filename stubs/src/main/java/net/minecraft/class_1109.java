// Stand-in for Minecraft's PositionedSoundInstance (class_1109): a sound with its category, volume, pitch and place.
package net.minecraft;

public class class_1109 implements class_1113 {
	private final class_2960 id;
	public final class_3419 category;
	public final float volume, pitch;
	public final boolean repeat, relative;
	public final int delay;
	public final class_1113.class_1114 attenuation;
	public final double x, y, z;

	public class_1109(class_2960 id, class_3419 category, float volume, float pitch, class_5819 random, boolean repeat,
			int delay, class_1113.class_1114 attenuation, double x, double y, double z, boolean relative) {
		this.id = id;
		this.category = category;
		this.volume = volume;
		this.pitch = pitch;
		this.repeat = repeat;
		this.delay = delay;
		this.attenuation = attenuation;
		this.x = x;
		this.y = y;
		this.z = z;
		this.relative = relative;
	}

	@Override
	public class_2960 method_4775() {
		return id;
	}
}
