// Stand-in for Bukkit's PlayerRespawnEvent.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerRespawnEvent {
	private final Player player;
	public Location location;

	public PlayerRespawnEvent(Player player, Location location) {
		this.player = player;
		this.location = location;
	}

	public Player getPlayer() {
		return player;
	}

	/**
	 * Accepts a null or worldless location, which Bukkit rejects.
	 */
	public void setRespawnLocation(Location location) {
		this.location = location;
	}
}
