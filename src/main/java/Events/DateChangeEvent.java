package Events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when the date is set; carries the date and time as a total of tucks.
 */
public class DateChangeEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private final int tucks;

    public DateChangeEvent(int tucks) {
        this.tucks = tucks;
    }

    public int getTucks() {
        return tucks;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
