// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

public class ItemStack {
	private final String type;
	private final int amount;

	public ItemStack(String type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	/**
	 * Prints amount then type, unlike Bukkit's ItemStack{TYPE x amount}.
	 */
	public String toString() {
		return amount + " " + type;
	}
}
