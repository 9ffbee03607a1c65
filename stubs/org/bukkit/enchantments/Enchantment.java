package org.bukkit.enchantments;

/** Stand-in for the Bukkit API's enchantments. */
public class Enchantment {
	public static final Enchantment THORNS = new Enchantment();
}
