// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

public class Inventory {
	private ItemStack[] items = new ItemStack[36];

	public ItemStack[] getContents() {
		return items.clone();
	}

	/**
	 * Takes arrays of any length, without Bukkit's size check.
	 */
	public void setContents(ItemStack[] items) {
		this.items = items.clone();
	}

	public void clear() {
		items = new ItemStack[36];
	}
}
