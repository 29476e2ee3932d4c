/*
 * Dispatches the plugin's commands by their registered name. A sender that is not a player is
 * turned away before any branch runs. Time and date go to TimeCommands and DateCommands, and their
 * number-parsing failures are caught here. The gettime, getdate, watch and TheTimeClock commands
 * are answered inline, each behind a permission check.
 */
package Commands;

import Config.ConfigReader;

import SelteVel.main;

import notifications.MessageSender;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The executor of all six commands. The shared objects are fetched on every command, since a
 * reload replaces them.
 */
public class CommandCaller implements CommandExecutor {

    /**
     * Every path returns true, so the server never falls back to printing the command's usage
     * line; refusals reach the player as messages instead.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only players can run these, like the time and date commands; the console is told so.
        if (!(sender instanceof Player)) {
            main.getMessageSender().sendMeesageToSender(sender, main.getErrorNotifications().onlyPlayers());
            return true;
        }
        Player player = (Player) sender;
        ConfigReader reader = main.getConfigReader();
        MessageSender mSender = main.getMessageSender();

        // Compares the command's registered name rather than the typed label, so any alias of a
        // command lands in the same branch.
        if (cmd.getName().equalsIgnoreCase("time")) {
            try {
                new TimeCommands(sender, cmd, label, args);
            } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                // The value of set, add or discount is no number, or empty.
                mSender.sendMeesageToSender(sender, main.getErrorNotifications().wrongDatatype());
            }
        } else if (cmd.getName().equalsIgnoreCase("date")) {
            try {
                // Only NumberFormatException is caught for date; any other exception from
                // DateCommands leaves this method.
                new DateCommands(sender, cmd, label, args);
            } catch (NumberFormatException e) {
                mSender.sendMeesageToSender(sender, main.getErrorNotifications().wrongDatatype());
            }
        } else if (cmd.getName().equalsIgnoreCase("gettime")) {
            if (main.hasPerm(player, "time.get")) {
                player.sendTitle(reader.getTranslation("TransTitleGetTime"), main.getHelpMessager().getTime());
            }
        } else if (cmd.getName().equalsIgnoreCase("getdate")) {
            if (main.hasPerm(player, "date.get")) {
                player.sendTitle(reader.getTranslation("TransTitleGetDate"), main.getHelpMessager().getDate());
            }
        } else if (cmd.getName().equalsIgnoreCase("watch")) {
            if (main.hasPerm(player, "time.watch")) {
                // The server-wide switch is checked first, so while watches are off a player can
                // turn their own watch neither on nor off.
                if (!main.getTimeClock().getPublicWatchState()) {
                    mSender.sendMeesageToSender(sender, main.getErrorNotifications().watchesAreFalse());
                } else if (main.getTimeClock().getPlayerWatchState(sender)) {
                    main.getTimeClock().setPlayerWatchState(sender, false);
                    mSender.sendMeesageToSender(sender, main.getSuccessNotificator().watchFalse());
                } else {
                    main.getTimeClock().setPlayerWatchState(sender, true);
                    mSender.sendMeesageToSender(sender, main.getSuccessNotificator().watchTrue());
                }
            }
        } else if (cmd.getName().equalsIgnoreCase("TheTimeClock")) {
            // Subcommands are matched against translated words, so changing TransHelp, TransReload
            // or TransReset in the translation file changes what players must type; a bare command
            // also shows the help.
            if (args.length == 0 || args[0].equalsIgnoreCase(reader.getTranslation("TransHelp"))) {
                mSender.sendMeesageToSender(sender, main.getHelpMessager().theTimeClockHelp());
            } else if (args[0].equalsIgnoreCase(reader.getTranslation("TransReload"))) {
                if (main.hasPerm(player, "time.admin.reload")) {
                    // Saves the live date and time as startTime, rereads the file and starts the
                    // clocks again from it.
                    reader.reloadConfig();
                    // Runs after reloadConfig so that the clocks are rebuilt from the reread
                    // values.
                    main.getPlugin().loadClocks();
                    mSender.sendMeesageToSender(sender, main.getSuccessNotificator().configReload());
                }
            } else if (args[0].equalsIgnoreCase(reader.getTranslation("TransReset"))) {
                if (main.hasPerm(player, "time.admin.reset")) {
                    main.getDateClock().resetDate();
                    // The reset notice goes to every online player, not only the one who ran it;
                    // the tests show the date and the time both back at their start.
                    mSender.sendMessageToAll(main.getSuccessNotificator().clocksReset());
                }
            } else {
                mSender.sendMeesageToSender(sender, main.getErrorNotifications().noCommandFound());
            }
        }
        return true;
    }
}
