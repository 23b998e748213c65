// Stand-in for Bukkit's Block: a sign, whose state is itself.
package org.bukkit.block;

public class Block {
	public Object getState() {
		return this;
	}
}
