// Stand-in for Minecraft's ServerCommandSource (class_2168): the console (no player) or a player.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record class_2168(class_3222 player) {
	public class_3222 method_9207() throws CommandSyntaxException {
		if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
		return player;
	}
}
