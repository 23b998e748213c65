// Stand-in for Bukkit's World.
package org.bukkit;

/**
 * A class here, though Bukkit's World is an interface.
 */
public class World {
	private final String name;

	World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
