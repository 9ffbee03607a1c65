package org.bukkit;

/** Stand-in for the Bukkit API's item types: those the plugin and its config.yml name. */
public enum Material {
	BLAZE_ROD, STICK, EMERALD, REDSTONE
}
