// Stand-in for the Bukkit class.
package org.bukkit;

public class Bukkit {
	static Server server;

	public static World getWorld(String name) {
		return server.worlds.get(name);
	}
}
