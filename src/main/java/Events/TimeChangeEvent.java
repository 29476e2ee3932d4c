package Events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when the time of day is set; carries the time of day in tucks.
 */
public class TimeChangeEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private final int tucks;

    public TimeChangeEvent(int tucks) {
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
