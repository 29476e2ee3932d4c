// Stand-in for the Bukkit API (not served by any registry here): only what the plugin calls.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    private boolean copyDefaults;

    /**
     * With true, saving writes the defaults' values wherever the configuration has none.
     */
    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    public boolean copyDefaults() {
        return copyDefaults;
    }
}
