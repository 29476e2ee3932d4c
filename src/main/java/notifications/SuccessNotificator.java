/*
 * Each method returns the success text stored under the key of the same name, read through a
 * ConfigReader taken from main when the object is built.
 */
package notifications;

import Config.ConfigReader;

import SelteVel.main;

/**
 * Success texts from the translation file.
 */
public class SuccessNotificator {

    /**
     * Read from main at construction, so main must already hold its reader when this object is
     * made.
     */
    ConfigReader reader = main.getConfigReader();

    /**
     * Unlike the error texts, nothing is put in front of these; MessageSender adds the plugin tag
     * when it sends them.
     */
    public String timeChange() {
        return reader.getSuccessString("timeChange");
    }

    public String dateChange() {
        return reader.getSuccessString("dateChange");
    }

    public String watchesTrue() {
        return reader.getSuccessString("watchesTrue");
    }

    public String watchesFalse() {
        return reader.getSuccessString("watchesFalse");
    }

    public String watchTrue() {
        return reader.getSuccessString("watchTrue");
    }

    public String watchFalse() {
        return reader.getSuccessString("watchFalse");
    }

    public String clockTrue() {
        return reader.getSuccessString("clockTrue");
    }

    public String clockFalse() {
        return reader.getSuccessString("clockFalse");
    }

    public String configReload() {
        return reader.getSuccessString("configReload");
    }

    public String clocksReset() {
        return reader.getSuccessString("clocksReset");
    }
}
