/*
 * Keeps the tuck count and, when time change is enabled in config, writes it as the time of every
 * world once per tuck.
 */
package ServerTime;

import SelteVel.main;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;

public class TimeSetter {

    /**
     * Read from ConfigReader at construction, so that reader must exist first.
     */
    int tucks = main.getConfigReader().getTucksConfig();
    boolean changeTime = main.getConfigReader().getTimeChange();

    /**
     * Writes the current count before adding: with tucks 100 and countTucks 5, worlds get 100 and
     * tucks becomes 105.
     */
    public void changeTime(int countTucks) {
        main.getTimeSetter().setTime(tucks);
        tucks = main.getTimeSetter().countTucks(countTucks);
    }

    public void setTucks(int settedTucks) {
        tucks = settedTucks;
    }

    public int getTime() {
        return tucks;
    }

    public void setTime(int settedTime) {
        if (changeTime) {
            List<World> worlds = Bukkit.getWorlds();
            for (World world : worlds) {
                world.setTime(tucks);
            }
        } else {
            return;
        }
    }

    public int countTucks(int addedTucks) {
        tucks = tucks + addedTucks;
        return tucks;
    }

    public void resetTime() {
        tucks = 0;
    }
}
