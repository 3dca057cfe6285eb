// Stand-in for Minecraft's WorldRenderState (class_11658): the frame's entity render states and camera.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_11658 {
	public final List<class_10017> field_61735 = new ArrayList<>();
	public class_12075 field_63082 = new class_12075();
}
