// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Bukkit {
	public static Iterable<Player> getOnlinePlayers() {
		return Server.current.players.values();
	}

	public static CommandSender getConsoleSender() {
		return Server.current.console;
	}

	/**
	 * Ignores the name; Bukkit returns null for a world that does not exist.
	 */
	public static World getWorld(String name) {
		return Server.current.world;
	}
}
