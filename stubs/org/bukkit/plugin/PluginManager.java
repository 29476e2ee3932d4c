// Stand-in for the Bukkit API (not served by any registry here): only what the plugin calls.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {

    void callEvent(Event event);

    void registerEvents(Listener listener, Plugin plugin);
}
