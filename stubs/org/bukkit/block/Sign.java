// Stand-in for the Bukkit API.
package org.bukkit.block;

public interface Sign {
	String getLine(int index);
}
