// Stand-in for Fabric API's WorldRenderContext: the frame's world render state and command queue.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.minecraft.class_11658;
import net.minecraft.class_11659;

public record WorldRenderContext(class_11658 worldState, class_11659 commandQueue) {
}
