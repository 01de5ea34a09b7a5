// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	DARK_RED, RED, AQUA;

	public String toString() {
		return "§" + "4cb".charAt(this.ordinal());
	}

	/**
	 * Removes § with any next character; Bukkit removes only valid codes.
	 */
	public static String stripColor(String text) {
		return text.replaceAll("§.", "");
	}
}
