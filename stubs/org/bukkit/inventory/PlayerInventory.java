package org.bukkit.inventory;

/** Stand-in for the Bukkit API's player inventory; the held slot is 0. */
public class PlayerInventory extends Inventory {
	public PlayerInventory() {
		super("Inventory", 36);
	}

	public void setItemInHand(ItemStack item) {
		setItem(0, item);
	}
}
