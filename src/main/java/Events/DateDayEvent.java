/*
 * A payload-free signal: listeners learn only that a day passed, and every instance shares the one
 * static handler list returned by both methods.
 */
package Events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when the date's day advances.
 */
public class DateDayEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
