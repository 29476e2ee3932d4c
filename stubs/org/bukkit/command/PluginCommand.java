// Stand-in for the Bukkit API (not served by any registry here): only what the plugin calls.
package org.bukkit.command;

/**
 * A command that a plugin declares in its plugin.yml; typing it runs the executor the plugin set.
 */
public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        return executor != null && executor.onCommand(sender, this, commandLabel, args);
    }
}
