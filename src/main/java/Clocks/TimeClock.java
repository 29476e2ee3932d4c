/*
 * Keeps the time of day as hours, minutes and seconds derived from a tuck count held by the time
 * setter, and rolls the date over when a day is full. Each clock() call shows the time to watching
 * players and fires second, minute and hour events when the count reaches the next whole second.
 * On a full day it resets the clock and advances the DateClock. setClockTime turns a tuck total
 * into the three fields and pushes it to the time setter and tick counter; the add, remove and
 * reset methods all go through it.
 */
package Clocks;

import Config.ConfigReader;

import Events.TimeChangeEvent;
import Events.TimeHourEvent;
import Events.TimeMinuteEvent;
import Events.TimeSecondEvent;

import SelteVel.main;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TimeClock  {

    /**
     * Field initializers run in order, so reader is set before the unit sizes below read it; those
     * sizes are fixed for the life of this object.
     */
    ConfigReader reader = main.getConfigReader();

     private int ticksPerTuck = reader.getTicksPerTuck(),
            tucksPerSecond = reader.getTucksPerSekond(),
            secondsPerMinute = reader.getSecondsPerMinute(),
            minutesPerHour = reader.getMinutesPerHour(),
            hoursPerDay = reader.getHoursPerDay();



     /**
      * With 20 tucks per second, 60 seconds, 60 minutes and 24 hours, a minute is 1200 tucks, an
      * hour 72000 and a day 1728000.
      */
     private int tucksPerMinute = (tucksPerSecond * secondsPerMinute),
            tucksPerHour = (tucksPerMinute * minutesPerHour),
            tucksPerDay = (tucksPerHour * hoursPerDay);

     /*Variables for time display*/
     private int tucks;
     private int    hours = 0,
                    minutes = 0,
                    seconds = 0;


     /**
      * Whole-second count at which clock() fires the next second; it moves by the configured step
      * on each fired second and setClockTime resets it to one past the current second.
      */
     int secondsCounter = (reader.getCountTucksConfig() + reader.getCountTucksConfig());


     /**
      * When changeMessage is false, setClockTime holds back the admin notice about leftover tucks.
      */
     private boolean watch = true, changeMessage = true;


     private List<Player> watchList = new ArrayList<>();

     private int watchOnScreenTime = reader.getWatchOnScreenTime();


    public void clock() {

        if (watch && !watchList.isEmpty())
            for (Player player : watchList) {
                sendWatchTime(player, main.getHelpMessager().getTime());
            }

        tucks = main.getTimeSetter().getTime();

        /*converts a double into a string*/
        DecimalFormat numFormat = new DecimalFormat("#0");
        // The division is integer division before widening to double, so the string holds whole
        // seconds only, e.g. 45 tucks at 20 per second give 2.
        double zählSekunden = (tucks / tucksPerSecond);
        String SekundenFormat = numFormat.format(zählSekunden);

        // A second fires only on an exact match; a count that skips past secondsCounter fires
        // nothing until setClockTime resets it.
        if (Integer.valueOf(SekundenFormat) == secondsCounter) {

            seconds++;
            Bukkit.getPluginManager().callEvent(new TimeSecondEvent());
            secondsCounter = (secondsCounter + reader.getCountTucksConfig());


            if (seconds == secondsPerMinute) {
                minutes++;
                Bukkit.getPluginManager().callEvent(new TimeMinuteEvent());
                seconds = 0;
            }

            if (minutes == minutesPerHour) {
                hours++;
                Bukkit.getPluginManager().callEvent(new TimeHourEvent());
                minutes = 0;
            }


            // dateDay is raised before dateCounter, which checks month and year rollover on the
            // already raised day. The last setClockTime(0, ...) stores 0 tucks and, having no
            // leftover, leaves changeMessage true.
            if (hours == hoursPerDay) {
                changeMessage = false;
                main.getTimeClock().resetClock();

                main.getDateClock().dateDay++;
                main.getDateClock().dateCounter();
                main.getTimeSetter().setTucks(1);


                main.getTimeClock().setTicks(0);
                main.getTimeClock().setClockTime(0,0,0,0);
            }
        }
    }

    /**
     * Only the tucks argument is checked: a negative value returns before any event or change.
     */
    public void setClockTime(int settedTucks, int settedSeconds, int settedMinutes, int settedHours) {

        if(settedTucks < 0) {
            return;
        }
        int calcTucks = settedTucks;
        calcTucks = calcTucks + (settedSeconds * tucksPerSecond);
        calcTucks = calcTucks + (settedMinutes * tucksPerMinute);
        calcTucks = calcTucks + (settedHours * tucksPerHour);

        settedTucks = calcTucks;

        Bukkit.getPluginManager().callEvent(new TimeChangeEvent(settedTucks));


        // tucksPerDay / hoursPerDay is one hour in tucks. With 20, 60 and 60, 73250 tucks give 1
        // hour, 1 minute, 2 seconds and 10 leftover tucks.
        main.getTimeClock().hours = (calcTucks / (tucksPerDay / hoursPerDay));

        calcTucks = calcTucks - ((main.getTimeClock().hours) * (tucksPerDay / hoursPerDay));
        // Hours above hoursPerDay wrap, e.g. 26 of 24 become 2; exactly hoursPerDay is kept.
        if (main.getTimeClock().hours > hoursPerDay) {
            main.getTimeClock().hours = (main.getTimeClock().hours % hoursPerDay);
        }

        main.getTimeClock().minutes = (calcTucks / tucksPerMinute);


        calcTucks = calcTucks - ((main.getTimeClock().minutes) * tucksPerMinute);


        main.getTimeClock().seconds = (calcTucks / tucksPerSecond);

        calcTucks = calcTucks - ((main.getTimeClock().seconds) * tucksPerSecond);


        main.getTimeSetter().setTucks(settedTucks);
        main.getTimeClock().setTicks((settedTucks * ticksPerTuck));
        // The next tuck comes ticksPerTuck ticks from now.
        main.setCounterClock(main.getTicks() / ticksPerTuck + 1);

        tucks = main.getTimeSetter().getTime();

        secondsCounter = (tucks / tucksPerSecond) + 1;

        // calcTucks is now the part below one second; a nonzero part notifies admins only while
        // changeMessage is true, and a zero part re-enables the notice.
        if (calcTucks == 0) {
            if (!changeMessage) {
                changeMessage = true;
            }
        } else if (changeMessage) {
            main.getMessageSender().sendMessageToAllAdmin(main.getErrorNotifications().setTimeRemainder(calcTucks));
            changeMessage = true;
        }
    }

    /**
     * Unlike removeClockTime, this broadcasts nothing.
     */
    public void addClockTime(int addedTucks, int addedSeconds, int addedMinutes, int addedHours) {

        int addedTotalTucks = (addedTucks + (addedSeconds * tucksPerSecond) + (addedMinutes * tucksPerMinute) + (addedHours * tucksPerHour));
        int settedTucks = (main.getTimeSetter().getTime() + addedTotalTucks);

        main.getTimeClock().setClockTime(settedTucks, 0, 0, 0);
    }

    public void removeClockTime(int removedTucks, int removedSeconds, int removedMinutes, int removedHours) {

        int removedTotalTucks = (removedTucks + (removedSeconds * tucksPerSecond) + (removedMinutes * tucksPerMinute) + (removedHours * tucksPerHour));
        int settedTucks = (main.getTimeSetter().getTime() - removedTotalTucks);

        main.getTimeClock().setClockTime(settedTucks, 0, 0, 0);
        main.getMessageSender().sendMessageToAll(main.getSuccessNotificator().timeChange());
    }

    /**
     * setClockTime(0, ...) itself sets changeMessage true, so it is cleared afterwards to hold
     * back the leftover notice.
     */
    public void resetClock() {

        main.getTimeClock().setClockTime(0, 0, 0, 0);
        changeMessage = false;
    }


    /**
     * The count as of the last clock() or setClockTime call, not read live.
     */
    public int getTucks() {
        return tucks;
    }

    public int getTicks() {

        return main.getTicks();
    }

    public int getSeconds() {
        return seconds;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getHours() {
        return hours;
    }


    public void setTicks(int settedTicks) {
        main.setTicks(settedTicks);
    }




    private void sendWatchTime(Player player, String Message) {
       main.getMessageSender().sendActionBarToSender(player, Message, watchOnScreenTime);
    }


    public void setPublicWatchState(boolean settedWatchState) {
        watch = settedWatchState;
    }

    public boolean getPublicWatchState() {
        return watch;
    }

    /**
     * The cast makes a non-player sender such as the console throw ClassCastException, here and in
     * setPlayerWatchState.
     */
    public boolean getPlayerWatchState(CommandSender sender) {

        boolean playerWatchState = false;
        Player player = (Player) sender;

        if (watchList.contains(player)) {
            playerWatchState = true;
        }
        return playerWatchState;
    }

    public void setPlayerWatchState(CommandSender sender, boolean settedWatchState) {
        Player player = (Player) sender;

        if(settedWatchState) {
            watchList.add(player);
        } else {
            watchList.remove(player);
        }
    }

    public void clearWachtStates() {
        watchList.clear();
    }

    public void addWatchListPlayer(Player player) {
        watchList.add(player);
    }

    public void removeWatchListPlayer(Player player) {
        watchList.remove(player);
    }

    /**
     * This is the live list, so changes by the caller change who receives the display.
     */
    public List<Player> getWatchList() {
        return watchList;
    }

}
