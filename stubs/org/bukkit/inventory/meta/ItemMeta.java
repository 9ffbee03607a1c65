package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Objects;

/** Stand-in for the Bukkit API's item meta: an item's name and lore. */
public class ItemMeta {
	private String displayName;
	private List<String> lore;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	public boolean equals(Object o) {
		return o instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) o).displayName)
				&& Objects.equals(lore, ((ItemMeta) o).lore);
	}
}
