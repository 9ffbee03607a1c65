package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Stand-in for the Bukkit API's plugin base class. The server that loads the plugin is known from
 * its construction on, and with it the data folder plugins/NAME, NAME from plugin.yml.
 */
public class JavaPlugin {
	private final Server server = Server.loading;
	private final File dataFolder = new File("plugins", (String) server.description.get("name"));
	private YamlConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** The jar or folder the plugin was loaded from. */
	public File getFile() {
		return new File(getClass().getProtectionDomain().getCodeSource().getLocation().getPath());
	}

	/** Copies the bundled resource into the data folder, unless it is there and replace is false. */
	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		if (replace || !file.exists())
			try (InputStream in = getClass().getResourceAsStream("/" + name)) {
				dataFolder.mkdirs();
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	public YamlConfiguration getConfig() {
		if (config == null)
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}
}
