// Stand-in for Minecraft's EntityModel (class_583): an entity model that resets its pose before posing.
package net.minecraft;

public abstract class class_583<S extends class_10017> extends class_3879<S> {
	protected class_583(class_630 root) {
		super(root, class_12249::method_75994);
	}

	public void method_2819(S state) {
		root.resetTransform();
	}
}
