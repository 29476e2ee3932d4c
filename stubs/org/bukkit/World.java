// Stand-in for the Bukkit API (not served by any registry here): only what the plugin calls.
package org.bukkit;

public interface World {

    String getGameRuleValue(String rule);

    boolean setGameRuleValue(String rule, String value);

    void setTime(long time);
}
