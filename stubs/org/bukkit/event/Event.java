// Stand-in for the Bukkit API (not served by any registry here): only what the plugin calls.
package org.bukkit.event;

/**
 * Each event class holds its own static HandlerList, returned here and by a static
 * getHandlerList().
 */
public abstract class Event {

    public abstract HandlerList getHandlers();
}
