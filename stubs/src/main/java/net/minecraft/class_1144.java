// Stand-in for Minecraft's SoundManager (class_1144): the client's entry to its sound engine.
package net.minecraft;

public class class_1144 {
	public final class_1140 engine = new class_1140();

	public class_1140.class_11518 method_4873(class_1113 sound) {
		return engine.method_4854(sound);
	}

	public void method_4870(class_1113 sound) {
		engine.stop(sound);
	}

	public void method_4881() {
		engine.stopAll();
	}
}
