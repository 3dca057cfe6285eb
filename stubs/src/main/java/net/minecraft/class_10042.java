// Stand-in for Minecraft's LivingEntityRenderState (class_10042): an entity render state with the body yaw.
package net.minecraft;

public class class_10042 extends class_10017 {
	public float bodyYaw;
}
