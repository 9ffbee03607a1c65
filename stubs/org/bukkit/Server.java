/*
 * Bukkit's Server is an interface; here it is a class that loads the plugin and plays console
 * lines as player actions.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Bukkit server, not a game server: it loads the plugin that plugin.yml names, as
 * a server does, then takes the console lines that the README lists from standard input.
 */
public class Server {
	/** The server whose plugin is being constructed. */
	public static Server loading;
	public final Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();

	public static void main(String[] args) throws Exception {
		new Server().run(new BufferedReader(new InputStreamReader(System.in)));
	}

	public void run(BufferedReader console) throws Exception {
		loading = this;
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		for (String line; (line = console.readLine()) != null;) {
			String[] words = line.trim().split(" +");
			Player player = players.get(words[0]);
			try {
				if (words[0].equals("join")) {
					player = new Player(words[1], Arrays.asList(words).subList(2, words.length));
					players.put(words[1], player);
					pluginManager.callEvent(new PlayerJoinEvent(player));
				} else if (words[0].equals("who"))
					who();
				else if (words.length > 1 && words[1].startsWith("/"))
					command(plugin, words[0].equals("console") ? new CommandSender() {} : player, words);
				else if (player != null && words[1].equals("use"))
					pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getItemInHand()));
				else if (player != null && words[1].equals("click") && player.opened != null)
					pluginManager.callEvent(new InventoryClickEvent(player, player.opened, Integer.parseInt(words[2])));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		plugin.onDisable();
	}

	/** A command is found by its plugin.yml name, case ignored, and handed on under that name. */
	private void command(JavaPlugin plugin, CommandSender sender, String[] words) {
		String label = words[1].substring(1);
		for (String name : ((Map<String, Object>) description.get("commands")).keySet())
			if (name.equalsIgnoreCase(label)) {
				// The return value of onCommand is dropped here; Bukkit sends the command's usage
				// text from plugin.yml when it is false.
				plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, 2, words.length));
				return;
			}
		System.out.println("Unknown command");
	}

	/** Prints, for each online player, the others they can see and what they hold. */
	private void who() {
		for (Player player : players.values()) {
			List<String> seen = new ArrayList<>();
			for (Player other : players.values())
				if (other != player && player.canSee(other))
					seen.add(other.getName());
			ItemStack item = player.getItemInHand();
			System.out.println(player.getName() + " sees " + seen + ", holds "
					+ (item == null ? "nothing" : item.getType() + " " + item.getItemMeta().getDisplayName()));
		}
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Inventory createInventory(Player owner, int size, String title) {
		// The owner is ignored and any size is accepted here; Bukkit requires a multiple of 9 and
		// throws otherwise.
		return new Inventory(title, size);
	}
}
