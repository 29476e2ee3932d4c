// Stand-in for the Bukkit API (not served by any registry here): only what the plugin calls.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

    BukkitScheduler getScheduler();

    PluginManager getPluginManager();

    List<World> getWorlds();

    Collection<? extends Player> getOnlinePlayers();

    Player getPlayer(String name);
}
