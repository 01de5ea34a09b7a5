// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Bukkit {
	public static Collection<Player> getOnlinePlayers() {
		return Server.current.players.values();
	}

	public static CommandSender getConsoleSender() {
		return Server.current.console;
	}

	public static World getWorld(String name) {
		return name.equals("world") ? Server.current.world : null;
	}
}
