// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.entity.Player;

/**
 * Not cancellable, unlike Bukkit's SignChangeEvent.
 */
public class SignChangeEvent {
	private final Player player;
	private final List<String> lines;

	public SignChangeEvent(Player player, List<String> lines) {
		this.player = player;
		this.lines = lines;
	}

	public Player getPlayer() {
		return this.player;
	}

	public String getLine(int index) {
		return this.lines.get(index);
	}

	public void setLine(int index, String line) {
		this.lines.set(index, line);
	}
}
