package notifications;

import Config.ConfigReader;

import SelteVel.main;

/**
 * Error texts from the translation file, behind the error tag.
 */
public class ErrorNotificator {

    ConfigReader reader = main.getConfigReader();

    public String noPermissions() {
        return error("noPermissions");
    }

    public String noCommandFound() {
        return error("noCommandFound");
    }

    public String wrongDatatype() {
        return error("wrongDatatype");
    }

    public String toMuchArgs() {
        return error("toMuchArgs");
    }

    public String wrongRelationship() {
        return error("wrongRelationship");
    }

    public String watchesAreFalse() {
        return error("watchesAreFalse");
    }

    public String onlyPlayers() {
        return error("onlyPlayers");
    }

    /**
     * Followed by the number of tucks that make no whole second.
     */
    public String setTimeRemainder(int remainder) {
        return error("setTimeRemainder") + remainder;
    }

    private String error(String key) {
        return main.exeptionTag + reader.getErrorString(key);
    }
}
