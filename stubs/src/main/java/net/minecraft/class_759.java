// Stand-in for Minecraft's HeldItemRenderer (class_759): draws the first-person hands; counts the draws.
package net.minecraft;

public class class_759 {
	public int handDraws;

	public void method_22976(float tickDelta, class_4587 matrices, class_11659 queue, class_746 player, int light) {
		handDraws++;
	}
}
