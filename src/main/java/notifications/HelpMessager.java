/*
 * Builds help texts and the current time and date as strings for chat, taking text from
 * ConfigReader and values from the time and date clocks.
 */
package notifications;

import Config.ConfigReader;

import SelteVel.main;

public class HelpMessager {

    /**
     * Taken once at construction, so the translations below reflect the reader's data at that
     * moment; loadClocks builds a new instance after reading.
     */
    ConfigReader reader = main.getConfigReader();

    final String TransDate = reader.getTranslation("TransDate");
    final String TransTime = reader.getTranslation("TransTime");
    final String TransHelp = reader.getTranslation("TransHelp");
    final String TransReset = reader.getTranslation("TransReset");
    final String TransConversion = reader.getTranslation("TransConversion");
    final String TransGet = reader.getTranslation("TransGet");
    final String TransSet = reader.getTranslation("TransSet");
    final String TransQuery = reader.getTranslation("TransQuery");
    final String TransAdd = reader.getTranslation("TransAdd");
    final String TransDiscount = reader.getTranslation("TransDiscount");
    final String TransClock = reader.getTranslation("TransClock");
    final String TransWatch = reader.getTranslation("TransWatch");
    final String TransGetTime = reader.getTranslation("TransGetTime");
    final String TransGetDate = reader.getTranslation("TransGetDate");

    private String subString = "0";

    public String timeHelp() {
        return reader.getHelpString("timeHelp");
    }

    public String timeConversionHelp() {
        return reader.getHelpString("timeConversionHelp");
    }

    /**
     * Gives hh:mm:ss with each part padded to two digits, so 9, 5 and 30 become 09:05:30.
     */
    public String getTime() {
        String helpString = subStringNull(main.getTimeClock().getHours(), subString) + ":" + subStringNull(main.getTimeClock().getMinutes(), subString) + ":" + subStringNull(main.getTimeClock().getSeconds(), subString);
        return helpString;
    }

    public String dateHelp() {
        return reader.getHelpString("dateHelp");
    }

    public String getDate() {
        // Day and month are padded, the year is not: 3, 7 and 12 give 03.07.12.
        String helpString = subStringNull(main.getDateClock().getDays(), subString) + "." + subStringNull(main.getDateClock().getMonths(), subString) + "." + main.getDateClock().getYears();
        return helpString;
    }

    public String theTimeClockHelp() {
        return reader.getHelpString("theTimeClockHelp");
    }

    /**
     * Prefixes subString to numbers below 10, so 7 becomes 07 while 12 stays 12.
     */
    private String subStringNull(int number, String subString) {
        String stringNumber = String.valueOf(number);
        String subNumber = main.concat(subString, stringNumber);

        if (number < 10) {
            return subNumber;
        } else {
            return stringNumber;
        }
    }
}
