// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the stand-in server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
	public final MinecraftServer server;
	public boolean disconnected, creative;

	public class_3222(MinecraftServer server, class_3218 world) {
		super(class_1299.field_6097, world);
		this.server = server;
	}

	public class_3218 method_51469() {
		return (class_3218) method_73183();
	}

	public boolean method_14239() {
		return disconnected;
	}

	public boolean method_68878() {
		return creative;
	}

	@Override
	public void method_6078(class_1282 source) {
		// Only marks the player dead; Minecraft's onDeath also drops items and announces the
		// death.
		dead = true;
	}
}
