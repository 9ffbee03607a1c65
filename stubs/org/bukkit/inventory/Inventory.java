package org.bukkit.inventory;

/** Stand-in for the Bukkit API's inventory: a title and its slots, which hold copies of the items set in them. */
public class Inventory {
	private final String title;
	private final ItemStack[] items;

	public Inventory(String title, int size) {
		this.title = title;
		items = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null ? null : item.clone();
	}

	/** The title, then each filled slot and its item type. */
	public String toString() {
		String s = title;
		for (int i = 0; i < items.length; i++)
			if (items[i] != null)
				s += " " + i + "=" + items[i].getType();
		return s;
	}
}
