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

   int tucksPerDay = dayTucks;
   /**
    * Example: 100 tucks per day and months of 365 days in all give 36500.
    */
   int tucksPerYear = (dayTucks * reader.getDaysPerMonth().stream().mapToInt(Integer::intValue).sum());


    void dateCounter() {
        Bukkit.getPluginManager().callEvent(new DateDayEvent());

        DateClock dClock = main.getDateClock();
        // Runs after the caller has already incremented dateDay. A day past the current month's
        // configured length (month m at index m-1) rolls over to day 1 of the next month.
        if (dClock.dateDay > reader.getDaysPerMonth().get(dateMonth - 1)) {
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
        if (dClock.dateYear/10 == dClock.dateAbgleich) {
            dClock.dateAbgleich++;
        }
    }


    /**
     * Sets date and time to the tucks after the start of the given day (days and months counted
     * from 1). A negative total returns before anything changes or any event fires.
     */
    public void setDate(int settedTucks, int settedDays, int settedMonths, int settedYears) {

        DateClock dClock = main.getDateClock();

        int tucks = settedTucks;

        //Calculation setted Days and the Months before
        tucks = tucks + ((settedDays - 1) * tucksPerDay);
        for (int month = 1; month < settedMonths; month++) {
            tucks = tucks + (reader.getDaysPerMonth().get(month - 1) * tucksPerDay);
        }


        //Calculation setted Years
        tucks = tucks + (settedYears * tucksPerYear);
        settedTucks = tucks;

        if(settedTucks < 0) {
            return;
        }

        // Fired before the fields below are recomputed, so listeners still read the old date.
        Bukkit.getPluginManager().callEvent(new DateChangeEvent(settedTucks));


        /*Calculate the years, months and days*/
        dClock.dateYear = (tucks / tucksPerYear);
        tucks = tucks - (dClock.dateYear * (tucksPerYear));
        dClock.dateMonth = 1;
        for (int days : reader.getDaysPerMonth()) {
            if (tucks < days * tucksPerDay) {
                break;
            }
            tucks = tucks - (days * tucksPerDay);
            dClock.dateMonth++;
        }
        // Example: 2550 tucks with 1200 per year, 1000 in the first month and 100 per day give
        // year 2, month 1, day 2 and 50 tucks left for the clock.
        dClock.dateDay = (tucks / tucksPerDay) + 1;
        tucks = tucks - ((dClock.dateDay - 1) * (tucksPerDay));

        // The time of day goes to the clock, which keeps it in the time setter.
        main.getTimeClock().setClockTime(tucks, 0, 0, 0);

        dateAbgleich = dClock.dateYear / 10;
    }


    public void addDate(int addedDateTucks) {

        DateClock dClock = main.getDateClock();
        int settedDate = (main.getTimeSetter().getTime() + addedDateTucks);
        dClock.setDate(settedDate, dClock.dateDay, dClock.dateMonth, dClock.dateYear);
        main.getMessageSender().sendMessageToAll(main.getSuccessNotificator().dateChange());
    }

    public void removeDate(int removedDateTucks) {

        DateClock dClock = main.getDateClock();
        int settedDate = (main.getTimeSetter().getTime() - removedDateTucks);

        dClock.setDate(settedDate, dClock.dateDay, dClock.dateMonth, dClock.dateYear);
        main.getMessageSender().sendMessageToAll(main.getSuccessNotificator().dateChange());
    }

    public void resetDate() {

        DateClock dClock = main.getDateClock();

        // Day 1 of month 1 of year 0.
        dClock.setDate(0, 1, 1, 0);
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
