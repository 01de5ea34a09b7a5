// Stand-in for the Bukkit API.
package org.bukkit.block;

import java.util.List;

import org.bukkit.Material;

public class Block {
	private final List<String> lines;

	public Block(List<String> lines) {
		this.lines = lines;
	}

	/**
	 * Always SIGN_POST, whatever the block is.
	 */
	public Material getType() {
		return Material.SIGN_POST;
	}

	public Sign getState() {
		return i -> this.lines.get(i);
	}
}
