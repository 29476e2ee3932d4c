package Clocks;

import Config.ConfigReader;

import Events.DateChangeEvent;
import Events.DateDayEvent;
import Events.DateMonthEvent;
import Events.DateYearEvent;

import SelteVel.main;

import org.bukkit.Bukkit;

public class DateClock  {

    /**
     * Declared first because the field initializers below read from it, and Java runs them in
     * textual order.
     */
    private  ConfigReader reader = main.getConfigReader();

    int dateDay = 1;
    int dateMonth = 1;
    int dateYear = 1;
    int daysPerMonth;
    int monthsPerYear = reader.getMonthsPerYear();
    int dateAbgleich = 1;


    int dayTucks = reader.getTucksPerDay();
    private final int dayTucksFinal = dayTucks;

    private int counterOne = 1,
            counterTwo = 2;
    private final double counterOneFinal = counterOne;
    private final int counterTwoFinal = counterTwo;

   int tucksPerDay = dayTucksFinal;
   /**
    * Example: 100 tucks per day and 12 months per year give 1200.
    */
   int tucksPerYear = (dayTucks * monthsPerYear);


    void dateCounter() {
        Bukkit.getPluginManager().callEvent(new DateDayEvent());

        DateClock dClock = main.getDateClock();
        // Runs after the caller has already incremented dateDay. A day equal to the current
        // month's configured length rolls over to day 1 of the next month.
        if (dClock.dateDay == reader.getDaysPerMonth().get(dateMonth)) {
            dClock.dateDay = 1;
            dClock.dateMonth++;
            Bukkit.getPluginManager().callEvent(new DateMonthEvent());
        }

        // Checked after the month step so that one call can roll day, month and year together.
        if (dClock.dateMonth == (monthsPerYear + 1)) {
            dClock.dateMonth = 1;
            dClock.dateYear++;
            Bukkit.getPluginManager().callEvent(new DateYearEvent());
        }

        // Advances once per decade. At year 10, 10 / 10 equals the starting value 1, so it becomes
        // 2.
        if ((int) (dClock.dateYear/10) == dClock.dateAbgleich) {
            dClock.dateAbgleich++;
        }
    }


    /**
     * A negative tuck count returns before anything changes or any event fires.
     */
    public void setDate(int settedTucks, int settedDays, int settedMonths, int settedYears) {

        DateClock dClock = main.getDateClock();
        int tucksPerMonth = dayTucks * reader.getDaysPerMonth().get(dateMonth);


        if(settedTucks < 0) {
            return;
        }
        int tucks = settedTucks;

        //Calculation setted Days
        tucks = tucks + (settedDays * tucksPerDay);
        for (int days : reader.getDaysPerMonth()) {
            if ((settedDays / days) >= 1) {
                dClock.dateMonth ++;
                settedDays = settedDays - days;
            } else {
                if ((settedDays - days <= 0)) {
                        settedDays = (reader.getDaysPerMonth().get(settedMonths) - (settedDays - days) * - 1);
                        break;
                }
            }
        }


        //Calculation setted Years
        tucks = tucks + (settedYears * tucksPerYear);
        settedTucks = tucks;

        // Fired before the fields below are recomputed, so listeners still read the old date.
        Bukkit.getPluginManager().callEvent(new DateChangeEvent(settedTucks));


        /*Calculate the years and days*/
        dClock.dateYear = (tucks / tucksPerYear);
        tucks = tucks - (dClock.dateYear * (tucksPerYear));
        // Example: 2550 tucks with 1200 per year and 100 per day give year 2, day 1 and 50 tucks
        // left for the clock.
        dClock.dateDay = (tucks / tucksPerDay);
        tucks = tucks - (dClock.dateDay * (tucksPerDay));

        main.getTimeClock().setClockTime(tucks, 0, 0, 0);


        // Must follow setClockTime, which stores only the remainder. These lines store the full
        // total instead.
        main.getTimeSetter().setTucks(settedTucks);
        main.getTimeClock().setTicks((settedTucks * main.getConfigReader().getTicksPerTuck()));
        main.setCounterClock(main.getTicks() / main.getConfigReader().getTicksPerTuck());

        dateAbgleich = (int) (dClock.dateYear / 10);
    }


    public void addDate(int addedDateTucks) {

        int settedDate = (main.getTimeSetter().getTime() + addedDateTucks);
        main.getDateClock().setDate(settedDate, 0, 0, 0);
        main.getMessageSender().sendMessageToAll(main.getSuccessNotificator().dateChange());
    }

    public void removeDate(int removedDateTucks) {

        DateClock dClock = main.getDateClock();
        int settedDate = (main.getTimeSetter().getTime() - removedDateTucks);

        dClock.setDate(settedDate, 0, 0, 0);
        main.getMessageSender().sendMessageToAll(main.getSuccessNotificator().dateChange());
    }

    public void resetDate() {

        DateClock dClock = main.getDateClock();

        // Zero sets year and day to 0, and dateMonth is not reset.
        dClock.setDate(0, 0, 0, 0);
        main.getTimeClock().setClockTime(0, 0, 0, 0);
    }

    public int getDays() {
        return dateDay;
    }

    public int getMonths() {
        return dateMonth;
    }

    public int getYears() {
        return dateYear;
    }

}
