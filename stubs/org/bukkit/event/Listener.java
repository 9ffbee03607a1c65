package org.bukkit.event;

/** Stand-in for the Bukkit API's listener: a holder of {@link EventHandler} methods. */
public interface Listener {
}
