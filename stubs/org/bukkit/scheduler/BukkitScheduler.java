// Stand-in for the Bukkit API (not served by any registry here): only what the plugin calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

    /**
     * Runs the task on the server's ticks: first after delay ticks (at least one), then every
     * period ticks.
     */
    int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);
}
