// Stand-in for Minecraft's MobEntity (class_1308): AI switch, target and a plain walk toward the target.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
	private boolean aiDisabled, persistent;
	private class_1309 target;

	protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
		super(type, world);
	}

	public static class_5132.class_5133 method_26828() {
		return new class_5132.class_5133().add(class_5134.field_23716).add(class_5134.field_23717)
			.add(class_5134.field_23719).add(class_5134.field_23724).add(class_5134.field_23725);
	}

	@Override
	public void method_5773() {
		// Vanilla mobs approach a target only through their goals; this stub walks straight at it
		// horizontally, halting within 2 blocks.
		if (!method_5987() && !method_73183().method_8608() && target != null) {
			class_243 toTarget = target.method_73189().method_1020(method_73189()).method_18805(1.0, 0.0, 1.0);
			double speed = toTarget.method_1033() > 2.0 ? method_45325(class_5134.field_23719) * 0.3 : 0.0;
			method_18799(toTarget.method_1029().method_1021(speed));
		}
		super.method_5773();
	}

	public boolean method_5987() {
		return aiDisabled;
	}

	public void method_5977(boolean aiDisabled) {
		this.aiDisabled = aiDisabled;
	}

	public void method_5971() {
		persistent = true;
	}

	public class_1309 method_5968() {
		return target;
	}

	public void method_5980(class_1309 target) {
		this.target = target;
	}
}
