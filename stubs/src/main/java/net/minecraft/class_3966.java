// Stand-in for Minecraft's EntityHitResult (class_3966).
package net.minecraft;

public class class_3966 extends class_239 {
	public class_3966(class_1297 entity) {
		super(entity.method_73189(), class_240.field_1331);
	}
}
