package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for the Bukkit API's player: its name, permissions, whom it cannot see and its inventories. */
public class Player implements CommandSender {
	private final String name;
	private final Collection<String> permissions;
	private final Set<Player> hidden = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory();
	public Inventory opened;

	public Player(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only the permissions listed at join count here; Bukkit also applies the defaults from
	 * plugin.yml.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * An empty hand gives null here, whereas Bukkit gives an item of air.
	 */
	public ItemStack getItemInHand() {
		return inventory.getItem(0);
	}

	public void openInventory(Inventory inventory) {
		opened = inventory;
		sendMessage("opens " + inventory);
	}
}
