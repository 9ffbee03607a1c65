package me.MisaTec.Hide;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the outside Updater library, which asks a download server for a newer release of a
 * project. Neither the library nor its server can be had here.
 */
public class Updater {
	public enum UpdateType {
		DEFAULT
	}

	public Updater(JavaPlugin plugin, int projectId, File file, UpdateType type, boolean announce) {
		System.out.println("Updater: project " + projectId + ", file " + file + ": no update server can be reached here");
	}
}
