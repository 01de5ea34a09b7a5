// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private Location location;

	public Player(String name, boolean op, Location location) {
		super(name, op);
		this.location = location;
	}

	public Location getLocation() {
		return this.location;
	}

	/**
	 * Returns void here, whereas Bukkit's teleport returns a success boolean.
	 */
	public void teleport(Location location) {
		this.location = location;
		System.out.println(this.name + " is at " + location);
	}
}
