/*
 * Runs a plugin clock that counts server ticks and, once per configured number of ticks (a tuck),
 * pushes the tuck count into the worlds and advances the time clock. Enabling loads the config and
 * translations, builds the shared helper objects, registers the commands and starts a repeating
 * task. Disabling stops that task's work, gives the daylight cycle back to the worlds and writes
 * the state out. The helpers live in static fields reached through static getters, so other
 * classes share one instance of each, and loadClocks replaces them all. The tick counters are
 * static too and can be reset from outside through setTicks and setCounterClock.
 */
package SelteVel;

import Clocks.DateClock;
import Clocks.TimeClock;

import Commands.CommandCaller;

import Config.ConfigReader;
import Config.ConfigWriter;

import ServerTime.TimeSetter;

import java.io.File;
import java.io.IOException;
import java.util.List;

import notifications.ErrorNotificator;
import notifications.HelpMessager;
import notifications.MessageSender;
import notifications.SuccessNotificator;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class main extends JavaPlugin {

    /**
     * Set on enable so static code can reach the running instance through getPlugin.
     */
    private static main plugin;

    FileConfiguration dataConfig;

    static ConfigReader ConfigReader;
    static MessageSender messageSender;
    static HelpMessager helpMessager;
    static ErrorNotificator errorNotificator;
    static SuccessNotificator successNotificator;
    static TimeSetter TimeSetter;
    static TimeClock TimeClock;
    static DateClock DateClock;
    static ConfigWriter ConfigWriter;

    /**
     * Ticks counted by the loop, loaded from config and compared against counterClock times
     * ticksPerTuck.
     */
    private static int ticks;
    private int ticksPerTuck;
    /**
     * Number of the next tuck the loop waits for; starting at 1, the first tuck falls when ticks
     * reaches ticksPerTuck.
     */
    private static int counterClock = 1;

    /**
     * While false the loop neither counts ticks nor touches the daylight rule.
     */
    static boolean clockState = true;
    private int tucksPerDay;
    static int countTucks;
    static String doDaylightCycle;

    /**
     * Prefix for chat messages, with § formatting codes.
     */
    public static String plugTag = "[§6§lThe§1§lTimeClock§f] ";
    public static String exeptionTag = "[§4§o§lError§f] ";

    @Override
    public void onEnable() {
        super.onEnable();
        plugin = this;
        // A disable stopped the clock; enabling starts it again.
        clockState = true;

        loadClocks();

        registerCommands();

        //Clock (Just for Core-Functions)
        BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
        // Runs on the main thread every tick with no start delay, so ticks counts server ticks one
        // for one.
        scheduler.scheduleSyncRepeatingTask(this, new Runnable() {
            public void run() {
                if (clockState) {
                    ticks++;

                    // Integer division: with ticksPerTuck 20 and counterClock 1 this fires at
                    // ticks 20, then at 40 once the counter is 2. ticksPerTuck must not be zero,
                    // or the division throws.
                    if (ticks / ticksPerTuck == counterClock) {
                        // Counted first: a day change in clock() sets the counter anew.
                        counterClock++;
                        main.getTimeSetter().changeTime(countTucks);
                        main.getTimeClock().clock();
                    }

                    // Runs every tick, so a daylight rule turned back on elsewhere is switched off
                    // again while time change is enabled.
                    changeDaylightCycle(false);
                }
            }
        }, 0L, 1L);
    }

    /**
     * Reads the config and the translations and starts the clocks from startTime. Also run by
     * /TheTimeClock reload.
     */
    public void loadClocks() {
        // The config files are written first so the reader created next has files to read.
        loadConfig();
        createObjects("high");
        ConfigReader.readDatas();
        try {
            ConfigReader.readStrings();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        createVariables();
        // Rebuilt after the reads because TimeSetter and HelpMessager take config values and
        // translations in their field initializers when constructed.
        createObjects("low");
        ConfigReader.setStartTime();

        // Keeps clock ticks equal to tucks times ticksPerTuck: with time 50 and ticksPerTuck 20
        // the clock is set to 1000 ticks and the mismatch is reported on the console. A time of 0
        // skips the check.
        if (TimeSetter.getTime() > 0 && TimeClock.getTicks() != TimeSetter.getTime()*ticksPerTuck) {
            TimeClock.setTicks(TimeSetter.getTime()*ticksPerTuck);
            System.out.println(getErrorNotifications().wrongRelationship());
        }
    }

    public void onDisable() {
        // The loop is stopped before the rule is handed back, so it cannot switch the rule off
        // again.
        clockState = false;
        changeDaylightCycle(true);
        ConfigWriter.writer();
        this.saveConfig();
    }

    public void createObjects(String importance) {
        switch (importance) {
            case ("high"):
                ConfigReader = new ConfigReader();
                // falls through: "high" also creates all other objects
            case ("low"):
                messageSender = new MessageSender();
                helpMessager = new HelpMessager();
                errorNotificator = new ErrorNotificator();
                successNotificator = new SuccessNotificator();

                TimeSetter = new TimeSetter();

                TimeClock = new TimeClock();
                DateClock = new DateClock();

                ConfigWriter = new ConfigWriter();
                break;
        }
    }

    private void createVariables() {
        // Copies the stored counters into the loop state; loadClocks calls this after the reads so
        // the values are current.
        ticks = getConfigReader().getTicksConfig();
        ticksPerTuck = getConfigReader().getTicksPerTuck();
        tucksPerDay = getConfigReader().getTucksPerDay();
        countTucks = getConfigReader().getCountTucksConfig();
    }

    public void registerCommands() {
        // Each command gets its own CommandCaller; getCommand returns null for a name not declared
        // in the plugin description, so these names must match it.
        CommandCaller timeControl = new CommandCaller();
        this.getCommand("TheTimeClock").setExecutor(timeControl);

        CommandCaller timeCmd1 = new CommandCaller();
        this.getCommand("time").setExecutor(timeCmd1);
        CommandCaller timeCmd2 = new CommandCaller();
        this.getCommand("gettime").setExecutor(timeCmd2);
        CommandCaller timeCmd3 = new CommandCaller();
        this.getCommand("watch").setExecutor(timeCmd3);

        CommandCaller dateCmd1 = new CommandCaller();
        this.getCommand("date").setExecutor(dateCmd1);
        CommandCaller dateCmd2 = new CommandCaller();
        this.getCommand("getdate").setExecutor(dateCmd2);
    }

    public void loadConfig() {
        // Writes config.yml with its defaults filled in.
        getConfig().options().copyDefaults(true);
        saveConfig();

        // The bundled translations.yml is copied into the data folder on every load, replacing any
        // copy already there.
        dataConfig = YamlConfiguration.loadConfiguration(getPlugin().getResource("translations.yml"));

        try {
            dataConfig.save(new File(getPlugin().getDataFolder(), "translations.yml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public FileConfiguration getDataConfig() {
        return this.dataConfig;
    }

    /*
     * Correct getter calls to other Classes.
     */

    public static String concat(String string1, String string2) {
        return string1 + string2;
    }

    public static TimeClock getTimeClock() {
        return TimeClock;
    }

    public static TimeSetter getTimeSetter() {
        return TimeSetter;
    }

    public static DateClock getDateClock() {
        return DateClock;
    }

    public static ConfigReader getConfigReader() {
        return ConfigReader;
    }

    public static ConfigWriter getConfigWriter() {
        return ConfigWriter;
    }

    public static ErrorNotificator getErrorNotifications() {
        return errorNotificator;
    }

    public static SuccessNotificator getSuccessNotificator() {
        return successNotificator;
    }

    public static MessageSender getMessageSender() {
        return messageSender;
    }

    public static HelpMessager getHelpMessager() {
        return helpMessager;
    }

    public static int getTicks() {
        return ticks;
    }

    /*
     * Correct setter calls to other Classes.
     */
    public static void setTicks(int settedTicks) {
        ticks = settedTicks;
    }

    public static void setCounterClock(int settedCounterClock) {
        counterClock = settedCounterClock;
    }

    public static main getPlugin() {
        return plugin;
    }

    /**
     * When time change is enabled, sets doDaylightCycle in every loaded world to changeUnit,
     * writing only worlds whose value differs; false hands time to this plugin, true gives it
     * back.
     */
    public static void changeDaylightCycle(boolean changeUnit) {
        if (ConfigReader.getTimeChange()) {
            List<World> worlds = Bukkit.getWorlds();
            for (World world : worlds) {
                doDaylightCycle = world.getGameRuleValue("doDaylightCycle");
                if (Boolean.valueOf(doDaylightCycle) != changeUnit) {
                    world.setGameRuleValue("doDaylightCycle", String.valueOf(changeUnit));
                }
            }
        } else {
            return;
        }
    }

    public static boolean hasPerm(Player player, String Permssion) {
        boolean permStatus = false;

        // On denial the player is also told, so callers only need to check the result.
        if (player.hasPermission(Permssion)) {
            permStatus = true;

        } else {
            permStatus = false;
            messageSender.sendMeesageToSender(player, getErrorNotifications().noPermissions());
        }

        return permStatus;
    }

    /**
     * Pauses or resumes the loop; ticks held while paused resume counting from the same value.
     */
    public static void clockState(boolean settedClockState) {
        clockState = settedClockState;
    }
}
