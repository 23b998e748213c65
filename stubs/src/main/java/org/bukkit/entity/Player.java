// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
	public final Set<String> perms = new HashSet<>();
	private final Inventory inv = new Inventory();
	private final Server server;
	private final String name;
	private Location loc;

	public Player(Server server, String name, Location loc) {
		this.server = server;
		this.name = name;
		this.loc = loc;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only nodes added to perms count; Bukkit also honours op status and permission defaults.
	 */
	public boolean hasPermission(String node) {
		return perms.contains(node);
	}

	public Location getLocation() {
		return loc;
	}

	public void teleport(Location loc) {
		this.loc = loc;
	}

	public Inventory getInventory() {
		return inv;
	}

	/**
	 * Does nothing, unlike Bukkit, which resends the inventory to the client.
	 */
	public void updateInventory() {
	}

	public void performCommand(String line) {
		server.dispatch(this, line);
	}

	public void sendMessage(String message) {
		server.out.println("[" + name + "] " + message);
	}
}
