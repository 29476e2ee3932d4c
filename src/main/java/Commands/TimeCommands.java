/*
 * Parses and runs the time command for a player. The constructor does all the work: it reads
 * translated subcommand keywords from the config, checks permissions through main.hasPerm, and
 * then dispatches on the argument count and the first argument. Matched subcommands act on the
 * clock object from main.getTimeClock() (set, add, remove, reset, public watches, counter queries)
 * or on main.clockState. They report through the MessageSender, HelpMessager and notificator
 * objects that main supplies. Clock changes are announced to all players, while help, errors and
 * queries go back to the sender only.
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

public class TimeCommands 
{
    /**
     * Field initializers run before the constructor body, so every keyword below is looked up in
     * the config when the object is created. The subcommand checks compare args[0] and args[1]
     * against these translated words, not against fixed English ones.
     */
    final ConfigReader configReader = main.getConfigReader();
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
    private final String TransTrue = configReader.getTranslation("TransTrue");
    private final String TransFalse = configReader.getTranslation("TransFalse");
    final String TransWatch = configReader.getTranslation("TransWatch");
    final String TransGetTime = configReader.getTranslation("TransGetTime");
    final String TransGetDate = configReader.getTranslation("TransGetDate");
    final String TransTitleGetTime = configReader.getTranslation("TransTitleGetTime");
    final String TransTitleGetDate = configReader.getTranslation("TransTitleGetDate");
    final String TransTheTimeClock = configReader.getTranslation("TransTheTimeClock");
    /**
     * Helpers fetched from main at construction; several branches below call main's getters again
     * instead of using these fields.
     */
    MessageSender mSender = main.getMessageSender();
    HelpMessager helper = main.getHelpMessager();
    ConfigReader reader = main.getConfigReader();
    ErrorNotificator error = main.getErrorNotifications();
    SuccessNotificator success = main.getSuccessNotificator();

    public TimeCommands(CommandSender sender, Command cmd, String label, String[] args) 
    {
        // The sender must be a Player. CommandCaller answers any other sender, such as the
        // console, before this cast.
        Player player = (Player) sender;
        // Every subcommand sits behind "time.admin.time"; without it this class sends nothing, and
        // each branch then checks its own finer permission.
        if(main.hasPerm(player, "time.admin.time"))
        {
            //zeit
            if(args.length == 0)
            {
                // With no arguments the sender gets the time help text.
                mSender.sendMeesageToSender(sender, helper.timeHelp());
            }
            else if(args.length != 1 && args.length != 2 && args.length <= 2)
            {
                mSender.sendMeesageToSender(sender, error.noCommandFound());
            }

            // One-argument forms. For help, reset and conversion, a missing sub-permission means
            // this class sends nothing. Get instead tests "time.get" inside its condition, so a
            // player without that permission reaches the final else and gets noCommandFound.
            if(args.length == 1)
            {
                //args == help, reset, conversion, get
                if(args[0].equalsIgnoreCase(TransHelp))
                {
                    if(main.hasPerm(player, "time.admin.help"))
                    {
                        mSender.sendMeesageToSender(sender, helper.timeHelp()); 
                        System.out.println(helper.timeHelp());
                    }
                }
                else if(args[0].equalsIgnoreCase(TransReset))
                {
                    if(main.hasPerm(player, "time.admin.reset"))
                    {
                        // The clock is reset first and the timeChange message is broadcast to
                        // everyone afterwards.
                        main.getTimeClock().resetClock();
                        main.getMessageSender().sendMessageToAll(main.getSuccessNotificator().timeChange());
                    }
                }
                else if(args[0].equalsIgnoreCase(TransConversion))
                {
                    if(main.hasPerm(player, "time.admin.conversion"))
                    {
                        mSender.sendMeesageToSender(sender, helper.timeConversionHelp());
                    }
                }
                else if(args[0].equalsIgnoreCase(TransGet) && main.hasPerm(player, "time.get"))
                {
                    // Looks up the online player by the sender's name and shows the current time
                    // from helper.getTime() as a subtitle under the TransTitleGetTime title.
                    Bukkit.getServer().getPlayer(sender.getName()).sendTitle(TransTitleGetTime, helper.getTime());
                }
                else
                {
                    mSender.sendMeesageToSender(sender, error.noCommandFound());
                }
            }
            else if(args.length != 0 && args.length != 2 && args.length <= 2)
            {
                mSender.sendMeesageToSender(sender, error.noCommandFound());
                System.out.println("1");
            }

            // Two-argument forms. If args[0] matches no keyword, or the watch permission is
            // missing and no later keyword matches, nothing is sent, because this chain has no
            // final else.
            if(args.length == 2)
            {
                //args == set, set public watch state, add, discount, clock, query
                if(args[0].equalsIgnoreCase(TransSet))
                {
                    if(main.hasPerm(player, "time.admin.set"))
                    {
                        // The last character picks the unit, and every occurrence of that letter
                        // is stripped before parsing. For example "90m" gives setClockTime(0, 0,
                        // 90, 0) and "2h" gives setClockTime(0, 0, 0, 2). Only s, m and h are
                        // handled; another suffix matches no case and does nothing. A non-numeric
                        // remainder makes Integer.valueOf throw NumberFormatException, which is
                        // not caught here.
                        String ending = args[1].substring(args[1].length()-1);
                        switch(ending)
                            {
                                case "s":
                                    main.getTimeClock().setClockTime(0, Integer.valueOf((args[1].replaceAll("s", ""))), 0, 0);
                                    mSender.sendMessageToAll(success.timeChange());
                                break;

                                case "m":
                                    main.getTimeClock().setClockTime(0, 0, Integer.valueOf((args[1].replaceAll("m", ""))), 0);
                                    mSender.sendMessageToAll(success.timeChange());
                                break;

                                case "h":
                                    main.getTimeClock().setClockTime(0, 0, 0, Integer.valueOf((args[1].replaceAll("h", ""))));
                                    mSender.sendMessageToAll(success.timeChange());
                                break;
                            }
                    }
                }
                else if(args[0].equalsIgnoreCase(TransWatch) && main.hasPerm(player, "time.admin.watch"))
                {
                    // Turning watches off stores the false state and announces it, then calls
                    // clearWachtStates. Turning them on only stores true and leaves any existing
                    // watch states alone.
                    if(args[1].equalsIgnoreCase(TransFalse))
                    {
                        main.getTimeClock().setPublicWatchState(false);
                        mSender.sendMessageToAll(success.watchesFalse());
                        main.getTimeClock().clearWachtStates();
                    }
                    else if(args[1].equalsIgnoreCase(TransTrue))
                    {
                        main.getTimeClock().setPublicWatchState(true);
                        mSender.sendMessageToAll(success.watchesTrue());
                    }
                    else
                    {
                        // Any value other than the translated true or false words gets
                        // wrongDatatype back to the sender only.
                        sender.sendMessage(main.getErrorNotifications().wrongDatatype());
                    }
                }
                else if(args[0].equalsIgnoreCase(TransAdd))
                {
                    if(main.hasPerm(player, "time.admin.add"))
                    {
                        // Uses the same suffix parsing as set, plus "t", which puts the number in
                        // the first argument. For example "20t" gives addClockTime(20, 0, 0, 0)
                        // and "5s" gives addClockTime(0, 5, 0, 0).
                        String ending = args[1].substring(args[1].length()-1);
                        switch (ending) 
                        {
                            case "s":
                                main.getTimeClock().addClockTime(0, Integer.valueOf((args[1].replaceAll("s", ""))), 0, 0);
                                mSender.sendMessageToAll(success.timeChange());
                            break;

                            case "m":
                                main.getTimeClock().addClockTime(0, 0, Integer.valueOf((args[1].replaceAll("m", ""))), 0);
                                mSender.sendMessageToAll(success.timeChange());
                            break;

                            case "h":
                                main.getTimeClock().addClockTime(0, 0, 0, Integer.valueOf((args[1].replaceAll("h", ""))));
                                mSender.sendMessageToAll(success.timeChange());
                            break;

                            case "t":
                                main.getTimeClock().addClockTime(Integer.valueOf((args[1].replaceAll("t", ""))), 0, 0, 0);
                                mSender.sendMessageToAll(success.timeChange());
                            break;
                        }
                    }
                }
                else if(args[0].equalsIgnoreCase(TransDiscount))
                {
                    if(main.hasPerm(player, "time.admin.discount"))
                    {
                        // Mirrors add but subtracts through removeClockTime, with the same s, m, h
                        // and t suffixes and the same parsing rules.
                        String ending = args[1].substring(args[1].length()-1);
                        switch (ending) 
                        {
                            case "s":
                                main.getTimeClock().removeClockTime(0, Integer.valueOf((args[1].replaceAll("s", ""))), 0, 0);
                                mSender.sendMessageToAll(success.timeChange());
                            break;

                            case "m":
                                main.getTimeClock().removeClockTime(0, 0, Integer.valueOf((args[1].replaceAll("m", ""))), 0);
                                mSender.sendMessageToAll(success.timeChange());
                            break;

                            case "h":
                                main.getTimeClock().removeClockTime(0, 0, 0, Integer.valueOf((args[1].replaceAll("h", ""))));
                                mSender.sendMessageToAll(success.timeChange());
                            break;

                            case "t":
                                main.getTimeClock().removeClockTime(Integer.valueOf((args[1].replaceAll("t", ""))), 0, 0, 0);
                                mSender.sendMessageToAll(success.timeChange());
                            break;
                        }
                    }
                }
                else if(args[0].equalsIgnoreCase(TransClock)) 
                {
                    if(main.hasPerm(player, "time.admin.clock"))
                    {
                        args[1].toLowerCase();
                        // The translated true and false words switch main.clockState and broadcast
                        // clockTrue or clockFalse to everyone. Anything else gets wrongDatatype
                        // back to the sender only.
                        if(args[1].equalsIgnoreCase(TransTrue))
                        {
                            main.clockState(true);
                            main.getMessageSender().sendMessageToAll(main.getSuccessNotificator().clockTrue());
                        }
                        else if(args[1].equalsIgnoreCase(TransFalse))
                        {
                            main.clockState(false);
                            main.getMessageSender().sendMessageToAll(main.getSuccessNotificator().clockFalse());
                        }
                        else
                        {
                            mSender.sendMeesageToSender(sender, error.wrongDatatype());
                        }
                    }
                }
                else if(args[0].equalsIgnoreCase(TransQuery))
                {
                    if(main.hasPerm(player, "time.admin.query"))
                    {
                        // These unit names are fixed literals, not translations, and are matched
                        // case-insensitively. The literal itself is what gets passed on, so
                        // sendQuery can recognise it.
                        if(args[1].equalsIgnoreCase("tucks"))
                        {
                            sendQuery("tucks", sender);
                        }
                        else if(args[1].equalsIgnoreCase("ticks"))
                        {
                            sendQuery("ticks", sender);
                        }
                        else
                        {
                            mSender.sendMeesageToSender(sender, error.wrongDatatype());
                        }
                    }
                }
            }
            else if(args.length != 0 && args.length != 1 && args.length <= 2)
            {
                mSender.sendMeesageToSender(sender, error.noCommandFound());
                System.out.println("2");
            }

            // More than two arguments only produce the toMuchArgs error.
            if(args.length > 2)
            {
                mSender.sendMeesageToSender(sender, error.toMuchArgs());
            }
        }
    }
    
    /**
     * Sends the clock's current count to the sender, prefixed "Tucks: " or "Ticks: ". A unit other
     * than the two literals from the query branch sends nothing.
     */
    @SuppressWarnings("null")
    private void sendQuery(String zeitEinheit, CommandSender sender) 
    {
        if(zeitEinheit == "tucks")
        {
            int zeit = main.getTimeClock().getTucks();
            String time = "Tucks: " + zeit;
            sender.sendMessage(time);
        }
        else if(zeitEinheit == "ticks")
        {
            int zeit = main.getTimeClock().getTicks();
            String time = "Ticks: " + zeit;
            sender.sendMessage(time);
        }
    }
}
