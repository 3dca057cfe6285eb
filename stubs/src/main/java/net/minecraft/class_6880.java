// Stand-in for Minecraft's RegistryEntry (class_6880): a holder of a registered value.
package net.minecraft;

public final class class_6880<T> {
	public final T value;

	public class_6880(T value) {
		this.value = value;
	}
}
