// Stand-in for Bukkit's PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent {
	private final Player player;
	private final Block block;
	public boolean cancelled;

	public PlayerInteractEvent(Player player, Block block) {
		this.player = player;
		this.block = block;
	}

	public Player getPlayer() {
		return player;
	}

	/**
	 * Always a right-click on a block, whatever the input; Bukkit reports the real action.
	 */
	public Action getAction() {
		return Action.RIGHT_CLICK_BLOCK;
	}

	public Block getClickedBlock() {
		return block;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
