// Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect, its remaining ticks and amplifier.
package net.minecraft;

public class class_1293 {
	public final class_6880<class_1291> effect;
	private int duration;
	private final int amplifier;

	public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public int method_5578() {
		return amplifier;
	}

	public int method_5584() {
		return duration;
	}

	boolean tick() {
		return --duration > 0;
	}
}
