/*
 * Handles the date command entirely in the constructor: the sender must hold date.admin.date, then
 * the argument count selects between help, showing, resetting, setting, adding or removing the
 * date. Subcommand words come from configured translations and are matched ignoring case. Each
 * subcommand also checks its own permission, and a missing one is answered like an unknown word.
 * Changes go through the DateClock and each change command broadcasts a notice to all players.
 */
package Commands;

import Config.ConfigReader;

import SelteVel.main;

import notifications.ErrorNotificator;
import notifications.HelpMessager;
import notifications.MessageSender;
import notifications.SuccessNotificator;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DateCommands  {

    final  ConfigReader configReader = main.getConfigReader();


    final String TransDate = configReader.getTranslation("TransDate");
    final String TransTime = configReader.getTranslation("TransTime");
    final String TransHelp = configReader.getTranslation("TransHelp");
    final String TransReset = configReader.getTranslation("TransReset");
    final String TransConversion = configReader.getTranslation("TransConversion");
    final String TransGet = configReader.getTranslation("TransGet");
    final String TransSet = configReader.getTranslation("TransSet");
    final String TransQuery = configReader.getTranslation("TransQuery");
    final String TransAdd = configReader.getTranslation("TransAdd");
    final String TransDiscount = configReader.getTranslation("TransDiscount");
    final String TransClock = configReader.getTranslation("TransClock");
    final String TransWatch = configReader.getTranslation("TransWatch");
    final String TransGetTime = configReader.getTranslation("TransGetTime");
    final String TransGetDate = configReader.getTranslation("TransGetDate");
    final String TransTitleGetTime = configReader.getTranslation("TransTitleGetTime");
    final String TransTitleGetDate = configReader.getTranslation("TransTitleGetDate");
    final String TransTheTimeClock = configReader.getTranslation("TransTheTimeClock");

    MessageSender mSender = main.getMessageSender();
    HelpMessager helper = main.getHelpMessager();
    ConfigReader reader = main.getConfigReader();
    ErrorNotificator error = main.getErrorNotifications();
    SuccessNotificator success =  main.getSuccessNotificator();
    public DateCommands(CommandSender sender, Command cmd, String label, String[] args) {
        // The cast makes a non-player sender such as the console throw ClassCastException before
        // any check.
        Player player = (Player) sender;
        // Without date.admin.date nothing is sent at all.
        if (main.hasPerm(player, "date.admin.date")) {

            if (args.length == 0) {
                mSender.sendMeesageToSender(sender, helper.dateHelp());
                System.out.println("lel");

            } else if ((args.length != 1) && (args.length != 2) && (args.length <= 2)) {
                mSender.sendMeesageToSender(sender, error.noCommandFound());
            }


            if (args.length == 1) {
                if (args[0].equalsIgnoreCase(TransHelp) && main.hasPerm(player, "date.admin.help")) {

                    mSender.sendMeesageToSender(sender, helper.dateHelp());

                } else if (args[0].equalsIgnoreCase(TransGet) && main.hasPerm(player, "date.admin.get")) {


                    // Shows the date as a screen title, looking the sender up again by name.
                    Bukkit.getServer().getPlayer(sender.getName()).sendTitle(TransTitleGetDate, helper.getDate());
                } else if (args[0].equalsIgnoreCase(TransReset) && main.hasPerm(player, "date.admin.reset")) {
                    // Goes back to day 1, month 1, year 0 with the time of day at 0.
                    main.getDateClock().resetDate();
                    main.getMessageSender().sendMessageToAll(main.getSuccessNotificator().dateChange());

                } else {
                    mSender.sendMeesageToSender(sender, error.noCommandFound());
                }
            } else if ((args.length != 0) && (args.length != 2) && (args.length <= 2)) {
                mSender.sendMeesageToSender(sender, error.noCommandFound());
            }


            if ((args.length != 1) && (args.length != 0)) {
                if (args.length == 2) {

                    if (args[0].equalsIgnoreCase(TransSet) && main.hasPerm(player, "date.admin.set")) {

                        // The number is a tuck total counted from day 1, month 1, year 0, which
                        // setDate splits into year, month, day and time; with 100 tucks per day
                        // and a first month of 30 days, 250 gives day 3 at 50 tucks. A non-numeric
                        // argument makes Integer.valueOf throw NumberFormatException.
                        main.getDateClock().setDate(Integer.valueOf(args[1]), 1, 1, 0);
                        main.getMessageSender().sendMessageToAll(main.getSuccessNotificator().dateChange());
                    } else if (args[0].equalsIgnoreCase(TransAdd) && main.hasPerm(player, "date.admin.add")) {

                        // addDate and removeDate broadcast the change themselves.
                        main.getDateClock().addDate(Integer.valueOf(args[1]));
                    } else if (args[0].equalsIgnoreCase(TransDiscount) && main.hasPerm(player, "date.admin.remove")) {

                            // removeDate subtracts from the current time-of-day tucks and passes
                            // the stored day, month and year back in, so the date changes only if
                            // the amount removed does not exceed that whole total.
                            main.getDateClock().removeDate(Integer.valueOf(args[1]));
                    } else {
                        mSender.sendMeesageToSender(sender, error.noCommandFound());
                    }
                }
            } else if ((args.length != 0) && (args.length != 1) && args.length <= 2) {
                mSender.sendMeesageToSender(sender, error.noCommandFound());
            }

            // More than two arguments matched none of the blocks above, so they are answered only
            // here.
            if (args.length > 2) {
                mSender.sendMeesageToSender(sender, error.toMuchArgs());
                return;
            }
        }
    }
}
