// Stand-in for Minecraft's ClientWorld (class_638): the client's copy of the level.
package net.minecraft;

import java.util.Collections;

public class class_638 extends class_1937 {
	@Override
	public boolean method_8608() {
		return true;
	}

	public Iterable<class_1297> method_18112() {
		return Collections.unmodifiableList(entities);
	}
}
