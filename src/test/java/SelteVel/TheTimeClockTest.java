/*
 * Runs the plugin end to end. Each test writes config.yml into a fresh plugins folder, starts a
 * server with one player, Steve, then types commands and advances ticks. It checks the formatted
 * date and time through main's help messager and the last line the player received. Received lines
 * carry their kind, chat or title, in front. Call start first in every test, since the helpers
 * read the server field it sets.
 */
package SelteVel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Events.DateChangeEvent;
import Events.DateDayEvent;
import Events.DateMonthEvent;
import Events.DateYearEvent;
import Events.TimeChangeEvent;
import Events.TimeHourEvent;
import Events.TimeMinuteEvent;
import Events.TimeSecondEvent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * The plugin as the stand-in server loads it, on a small clock: a tuck is 2 ticks, a second 2
 * tucks, a minute 3 seconds, an hour 2 minutes, a day 2 hours (24 tucks, 48 ticks), a month 3
 * days and a year 3 months (216 tucks).
 */
class TheTimeClockTest {

    /**
     * Ticks in one day: 2 ticks per tuck × 2 tucks per second × 3 seconds × 2 minutes × 2 hours =
     * 48.
     */
    private static final int DAY = 48;

    /**
     * JUnit gives each test its own empty folder, so no test sees files saved by another.
     */
    @TempDir
    File plugins;

    private StandInServer server;

    /**
     * Tests given no permissions run admin commands freely, while refusalsTellThePlayerWhy shows
     * that a list lacking the needed node gets the player refused.
     */
    private StandInServer start(String startTime, int ticksPerTuck, String... permissions) throws Exception {
        File dataFolder = new File(plugins, "TheTimeClock");
        dataFolder.mkdirs();
        // daysPerMonth has numeric keys; the configuration reader looks them up by their digits,
        // as "DateClock.daysPerMonth.1". With changeTime true the plugin drives the world time
        // itself (see theClockRunsThroughDaysMonthsAndYears).
        String config = "TimeClock:\n  startTime: " + startTime + "\n  ticksPerTuck: " + ticksPerTuck
                + "\n  changeTime: true\n  tucksPerSecond: 2\n  secondsPerMinute: 3\n  minutesPerHour: 2\n"
                + "  hoursPerDay: 2\nDateClock:\n  monthsPerYear: 3\n  daysPerMonth: {1: 3, 2: 3, 3: 3}\n";
        // Written before the server exists, so enable reads this file rather than default values;
        // translations.yml is still written by the plugin.
        Files.write(new File(dataFolder, "config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
        // Replaces the server field, so a second start in one test begins again with a new player,
        // and the rewritten config sets the clock back to its start time.
        server = new StandInServer(plugins, "Steve", permissions);
        server.enable();
        return server;
    }

    private StandInServer start(String... permissions) throws Exception {
        // Midnight of day 1, month 1, year 0, with 2 ticks per tuck.
        return start("1/1/0-0'0'0", 2, permissions);
    }

    /**
     * Date as dd.mm.y and time as hh:mm:ss, for example "02.01.0 01:00:01".
     */
    private String now() {
        return main.getHelpMessager().getDate() + " " + main.getHelpMessager().getTime();
    }

    private String last() {
        // Throws if the player has received nothing yet, since index -1 is asked for.
        List<String> received = server.getPlayer().getReceived();
        return received.get(received.size() - 1);
    }

    private void type(String... lines) {
        for (String line : lines) {
            server.type(line);
        }
    }

    @Test
    void enableWritesTheFilesRegistersTheCommandsAndStartsTheClock() throws Exception {
        // Shows the startTime order is day/month/year-hour'minute'second: "2/1/0-1'0'1" reads back
        // as 02.01.0 01:00:01.
        start("2/1/0-1'0'1", 2);
        assertTrue(new File(plugins, "TheTimeClock/config.yml").isFile());
        assertTrue(new File(plugins, "TheTimeClock/translations.yml").isFile());
        assertEquals("02.01.0 01:00:01", now());
        // 4 ticks are 2 tucks, one second, so 01:00:01 becomes 01:00:02.
        server.tick(4);
        type("/gettime");
        assertEquals("title: §6Time 01:00:02", last());
    }

    @Test
    void theClockRunsThroughDaysMonthsAndYears() throws Exception {
        start();
        server.tick(4);
        assertEquals(1, server.getWorld().getTime(), "the world is set to the tuck count before each tuck");
        assertEquals("false", server.getWorld().getGameRuleValue("doDaylightCycle"));
        // 4 + 44 = 48 ticks, exactly one day from midnight.
        server.tick(DAY - 4);
        assertEquals("02.01.0 00:00:00", now());
        server.tick(DAY);
        assertEquals("03.01.0 00:00:00", now());
        server.tick(DAY);
        // Months hold 3 days, so the third day's end rolls into month 2.
        assertEquals("01.02.0 00:00:00", now());
        // Six more days use up month 2 and month 3 (3 days each), which rolls the year over to 1.
        server.tick(6 * DAY);
        assertEquals("01.01.1 00:00:00", now());
    }

    @Test
    void aStartInTheLastMonthRunsIntoTheNextYear() throws Exception {
        // Hour 1, minute 1 and second 2 are the highest values of their units, on the last day of
        // the last month, so one second moves every unit over at once.
        start("3/3/0-1'1'2", 2);
        assertEquals("03.03.0 01:01:02", now());
        server.tick(4);
        assertEquals("01.01.1 00:00:00", now());
    }

    @Test
    void eventsReachTheListenersOfOtherPlugins() throws Exception {
        start();
        List<Object> seen = new ArrayList<>();
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler public void on(TimeSecondEvent e) { seen.add(e); }
            @EventHandler public void on(TimeMinuteEvent e) { seen.add(e); }
            @EventHandler public void on(TimeHourEvent e) { seen.add(e); }
            @EventHandler public void on(TimeChangeEvent e) { seen.add(e.getTucks()); }
            @EventHandler public void on(DateDayEvent e) { seen.add(e); }
            @EventHandler public void on(DateMonthEvent e) { seen.add(e); }
            @EventHandler public void on(DateYearEvent e) { seen.add(e); }
            @EventHandler public void on(DateChangeEvent e) { seen.add("date " + e.getTucks()); }
        }, main.getPlugin());
        // 214 tucks = 2 months (144) + 2 days (48) + 22 tucks, so the time event carries 214 mod
        // 24 = 22 and the date event comes first.
        type("/date set 214");
        assertEquals(Arrays.asList("date 214", 22), seen);
        // 214 + 2 tucks = 216, a full year, so each of the six unit events should have fired.
        server.tick(4);
        for (Class<?> type : new Class<?>[] {TimeSecondEvent.class, TimeMinuteEvent.class, TimeHourEvent.class,
                DateDayEvent.class, DateMonthEvent.class, DateYearEvent.class}) {
            assertTrue(seen.stream().anyMatch(type::isInstance), type.getSimpleName());
        }
        assertEquals("01.01.1 00:00:00", now());
    }

    @Test
    void disableSavesTheLiveDateAndTimeAndTheNextEnableResumes() throws Exception {
        start();
        // 100 tucks = 1 month (72) + 1 day (24) + 4 tucks, that is 02.02.0 00:00:02.
        type("/date set 100");
        // One more second makes 3 seconds, a whole minute, which is the time saved as 0'1'0.
        server.tick(4);
        server.disable();
        assertEquals("true", server.getWorld().getGameRuleValue("doDaylightCycle"));
        String config = new String(Files.readAllBytes(new File(plugins, "TheTimeClock/config.yml").toPath()), StandardCharsets.UTF_8);
        assertTrue(config.contains("startTime: 2/2/0-0'1'0"), config);

        // No config is written this time, so enable reads the startTime the disable saved.
        server = new StandInServer(plugins, "Steve");
        server.enable();
        assertEquals("02.02.0 00:01:00", now());
        server.tick(4);
        assertEquals("02.02.0 00:01:01", now());
    }

    @Test
    void timeAndHelpShowTheTimeHelp() throws Exception {
        start();
        type("/time");
        assertTrue(server.getPlayer().getReceived().contains("chat: §6/time set <n>s|m|h§f: sets the time of day in seconds, minutes or hours"));
        type("/time help");
        assertEquals("chat: §6/time query tucks|ticks§f: shows the raw counters", last());
    }

    @Test
    void timeConversionShowsHowTheUnitsConvert() throws Exception {
        start();
        type("/time conversion");
        assertEquals("chat: The numbers are set in config.yml.", last());
    }

    @Test
    void timeGetAndGettimeShowTheTimeAsATitle() throws Exception {
        start();
        type("/time get");
        assertEquals("title: §6Time 00:00:00", last());
        server.tick(4);
        type("/gettime");
        assertEquals("title: §6Time 00:00:01", last());
    }

    @Test
    void timeSetSetsTheTimeOfDayForAll() throws Exception {
        start();
        type("/time set 1h");
        assertEquals("01.01.0 01:00:00", now());
        assertEquals("chat: [§6§lThe§1§lTimeClock§f] §aThe time was changed.", last());
        // Each set replaces the time of day rather than adding to it.
        type("/time set 1m");
        assertEquals("01.01.0 00:01:00", now());
        type("/time set 2s");
        assertEquals("01.01.0 00:00:02", now());
        // 2 seconds + 1 make a full minute of 3 seconds.
        server.tick(4);
        assertEquals("01.01.0 00:01:00", now());
    }

    @Test
    void timeAddAndDiscountMoveTheTime() throws Exception {
        start();
        type("/time set 1m", "/time add 1s");
        assertEquals("00:01:01", main.getHelpMessager().getTime());
        // The t suffix counts tucks: 2 tucks are one second, so 00:01:01 becomes 00:01:02.
        type("/time add 2t", "/time add 1h");
        assertEquals("01:01:02", main.getHelpMessager().getTime());
        type("/time discount 1m", "/time discount 2t");
        assertEquals("01:00:01", main.getHelpMessager().getTime());
        // 5 hours (60 tucks) exceed the 14 tucks the clock holds at 01:00:01, and the time is left
        // as it was.
        type("/time discount 5h");
        assertEquals("01:00:01", main.getHelpMessager().getTime());
    }

    @Test
    void timeResetGoesBackToMidnightAndRunsOn() throws Exception {
        start();
        type("/time set 1h", "/time reset");
        assertEquals("01.01.0 00:00:00", now());
        server.tick(4);
        assertEquals("01.01.0 00:00:01", now());
    }

    @Test
    void timeWatchAllowsOrForbidsWatchesForEveryone() throws Exception {
        start();
        type("/time watch false");
        assertEquals("chat: [§6§lThe§1§lTimeClock§f] §aWatches are not allowed any more.", last());
        type("/watch");
        assertEquals("chat: [§6§lThe§1§lTimeClock§f] [§4§o§lError§f] §cWatches are not allowed right now.", last());
        type("/time watch true", "/watch");
        assertEquals("chat: [§6§lThe§1§lTimeClock§f] §aYour watch is on.", last());
    }

    @Test
    void watchShowsTheTimeOnEveryTuckWhileOn() throws Exception {
        start();
        // The watch turns on without any message checked here; the watch test only counts lines
        // later.
        type("/watch");
        server.tick(4);
        int shown = server.getPlayer().getReceived().size();
        // 2 ticks are one tuck, and exactly one line is added, so the watch shows once per tuck.
        server.tick(2);
        assertEquals(shown + 1, server.getPlayer().getReceived().size());
        assertEquals("title:  00:00:01 (20 ticks)", last());
        type("/watch");
        assertEquals("chat: [§6§lThe§1§lTimeClock§f] §aYour watch is off.", last());
        // With the watch off, the last line stays the off notice through two more tucks.
        server.tick(4);
        assertEquals("chat: [§6§lThe§1§lTimeClock§f] §aYour watch is off.", last());
    }

    @Test
    void timeClockPausesAndResumesTheClock() throws Exception {
        start();
        type("/time clock false");
        server.tick(8);
        assertEquals("01.01.0 00:00:00", now());
        type("/time clock true");
        server.tick(4);
        assertEquals("01.01.0 00:00:01", now());
    }

    @Test
    void timeQueryShowsTheRawCounters() throws Exception {
        start();
        // 6 ticks at 2 ticks per tuck give 3 tucks.
        server.tick(6);
        type("/time query tucks");
        assertEquals("chat: Tucks: 3", last());
        type("/time query ticks");
        assertEquals("chat: Ticks: 6", last());
    }

    @Test
    void dateGetAndGetdateShowTheDateAsATitle() throws Exception {
        start();
        type("/date");
        assertTrue(last().contains("/getdate"), last());
        type("/date help", "/date get");
        assertEquals("title: §6Date 01.01.0", last());
        server.tick(DAY);
        type("/getdate");
        assertEquals("title: §6Date 02.01.0", last());
    }

    @Test
    void dateSetAddAndDiscountMoveTheDateAndTheTimeRunsOn() throws Exception {
        start();
        type("/date set 100");
        // A date set counts tucks from the very start, so it sets the time of day too: the 4 spare
        // tucks show as 2 seconds.
        assertEquals("02.02.0 00:00:02", now());
        assertEquals("chat: [§6§lThe§1§lTimeClock§f] §aThe date was changed.", last());
        server.tick(4);
        assertEquals("02.02.0 00:01:00", now());
        type("/date add 24");
        assertEquals("03.02.0 00:01:00", now());
        type("/date discount 24");
        assertEquals("02.02.0 00:01:00", now());
        // 1000 tucks exceed the total held, and the date is left unchanged.
        type("/date discount 1000");
        assertEquals("02.02.0 00:01:00", now());
        // 216 tucks are exactly one year of 3 × 3 × 24.
        type("/date set 216");
        assertEquals("01.01.1 00:00:00", now());
        type("/date set 0");
        assertEquals("01.01.0 00:00:00", now());
    }

    @Test
    void dateResetGoesBackToTheFirstDay() throws Exception {
        start();
        type("/date set 100", "/date reset");
        assertEquals("01.01.0 00:00:00", now());
        server.tick(4);
        assertEquals("01.01.0 00:00:01", now());
    }

    @Test
    void theTimeClockHelpReloadAndReset() throws Exception {
        start();
        type("/TheTimeClock");
        assertTrue(server.getPlayer().getReceived().contains("chat: §6/TheTimeClock reset§f: resets date and time"));
        type("/date set 100");
        server.tick(4);
        type("/TheTimeClock reload");
        assertEquals("chat: [§6§lThe§1§lTimeClock§f] §aThe config was reloaded.", last());
        // The reload keeps the live date and time, which then run on.
        assertEquals("02.02.0 00:01:00", now());
        server.tick(4);
        assertEquals("02.02.0 00:01:01", now());
        type("/TheTimeClock reset");
        assertEquals("chat: [§6§lThe§1§lTimeClock§f] §aDate and time were reset.", last());
        assertEquals("01.01.0 00:00:00", now());
    }

    @Test
    void refusalsTellThePlayerWhy() throws Exception {
        start();
        type("/time foo");
        assertEquals("chat: [§6§lThe§1§lTimeClock§f] [§4§o§lError§f] §cNo such command. Type /TheTimeClock help.", last());
        type("/date set 1 2");
        assertEquals("chat: [§6§lThe§1§lTimeClock§f] [§4§o§lError§f] §cToo many arguments.", last());
        type("/time clock maybe");
        assertEquals("chat: [§6§lThe§1§lTimeClock§f] [§4§o§lError§f] §cWrong value for this command.", last());

        List<String> console = new ArrayList<>();
        // A sender that is not a Player, so the command is refused before any permission check.
        server.type(new CommandSender() {
            public String getName() { return "CONSOLE"; }
            public void sendMessage(String message) { console.add(message); }
            public boolean hasPermission(String name) { return true; }
        }, "/time set 1h");
        assertEquals(Arrays.asList("[§6§lThe§1§lTimeClock§f] [§4§o§lError§f] §cOnly players can use this command."), console);

        // Restarts with only time.admin.time, which does not allow /time set; the time stays at
        // midnight.
        start("time.admin.time");
        type("/time set 1h");
        assertEquals("chat: [§6§lThe§1§lTimeClock§f] [§4§o§lError§f] §cYou do not have permission to do that.", last());
        assertEquals("01.01.0 00:00:00", now());
    }

    @Test
    void onlyAdminsAreToldOfTucksLeftOverFromASet() throws Exception {
        start();
        // One tuck is half a second; the tuck left over goes to players holding time.admin.time,
        // which this unrestricted player gets.
        type("/time add 1t");
        assertTrue(server.getPlayer().getReceived().contains(
                "chat: [§6§lThe§1§lTimeClock§f] [§4§o§lError§f] §eTucks left over that make no whole second: 1"));

        // Without time.admin.time the player sees only the success line, so the one tuck left over
        // from 101 reaches them in no message.
        start("date.admin.date", "date.admin.set");
        type("/date set 101");
        assertEquals("chat: [§6§lThe§1§lTimeClock§f] §aThe date was changed.", last());
        assertEquals(1, server.getPlayer().getReceived().size());
    }

    @Test
    void aTuckOfOneTickRunsTheClock() throws Exception {
        // One tick per tuck, so 2 ticks are one second.
        start("1/1/0-0'0'0", 1);
        server.tick(2);
        assertEquals("01.01.0 00:00:01", now());
        // Setting 1s puts the clock at exactly 2 tucks, so one tick (a tuck) stays inside the
        // second and the next one completes it.
        type("/time set 1s");
        server.tick(1);
        assertEquals("01.01.0 00:00:01", now());
        server.tick(1);
        assertEquals("01.01.0 00:00:02", now());
    }
}
