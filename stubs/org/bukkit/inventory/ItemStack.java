package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for the Bukkit API's item stack. */
public class ItemStack {
	private final Material type;
	private ItemMeta meta = new ItemMeta();
	private final Map<Enchantment, Integer> enchantments = new HashMap<>();

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	/** A copy with the same type, meta and enchantments. */
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type);
		// The copy shares this meta object, while Bukkit's clone gives the copy its own meta.
		copy.meta = meta;
		copy.enchantments.putAll(enchantments);
		return copy;
	}

	public boolean equals(Object o) {
		return o instanceof ItemStack && type == ((ItemStack) o).type && meta.equals(((ItemStack) o).meta)
				&& enchantments.equals(((ItemStack) o).enchantments);
	}
}
