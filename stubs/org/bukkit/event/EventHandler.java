package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the Bukkit API's mark of a listener method that handles the event it takes. */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
