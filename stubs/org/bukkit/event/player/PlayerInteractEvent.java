// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent {
	private final Player player;
	private final Block block;

	public PlayerInteractEvent(Player player, Block block) {
		this.player = player;
		this.block = block;
	}

	public Player getPlayer() {
		return this.player;
	}

	/**
	 * Only right clicks exist here: any click with a block gives RIGHT_CLICK_BLOCK.
	 */
	public Action getAction() {
		return this.block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK;
	}

	public Block getClickedBlock() {
		return this.block;
	}
}
