// Stand-in for the server (no Minecraft server can be had here): it loads the plugin as a server
// does, with one world and one online player, and runs its ticks and typed commands.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, BukkitScheduler, PluginManager {

    private final File pluginsFolder;
    private final StandInWorld world = new StandInWorld();
    private final StandInPlayer player;
    private final List<Task> tasks = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private JavaPlugin plugin;
    private long currentTick;

    /**
     * No permissions given means all of them.
     */
    public StandInServer(File pluginsFolder, String playerName, String... permissions) {
        this.pluginsFolder = pluginsFolder;
        this.player = new StandInPlayer(playerName, permissions.length == 0
                ? Collections.singleton("*") : new HashSet<>(Arrays.asList(permissions)));
        Bukkit.setServer(this);
    }

    /**
     * The first call reads plugin.yml from the classpath, creates the class its main: names and
     * registers the commands it declares; every call then enables the plugin.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin enable() throws Exception {
        if (plugin == null) {
            Map<String, Object> description;
            try (InputStream stream = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
                description = new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8));
            }
            Map<String, Object> declared = (Map<String, Object>) description.get("commands");
            for (String name : declared.keySet()) {
                commands.put(name.toLowerCase(), new PluginCommand(name));
            }
            plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
            plugin.init(new File(pluginsFolder, (String) description.get("name")), commands);
        }
        plugin.onEnable();
        return plugin;
    }

    /**
     * Disables the plugin and cancels its tasks, as a server does.
     */
    public void disable() {
        plugin.onDisable();
        // Unlike Bukkit, which also unregisters a disabled plugin's listeners, this keeps them, so
        // a later enable() that registers them again makes each handler run twice per event.
        tasks.removeIf(task -> task.plugin == plugin);
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            currentTick++;
            // The world's time is never advanced by ticks, even with doDaylightCycle true, unlike
            // a real server.
            for (Task task : new ArrayList<>(tasks)) {
                if (task.nextRun <= currentTick) {
                    task.nextRun += task.period;
                    task.runnable.run();
                }
            }
        }
    }

    /**
     * Runs a line such as "/time set 5h" as the player, through the executor the plugin set.
     */
    public void type(String line) {
        type(player, line);
    }

    /**
     * Runs a line as the given sender, e.g. one that stands for the server console.
     */
    public void type(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command: " + e);
        }
    }

    public StandInPlayer getPlayer() {
        return player;
    }

    public StandInWorld getWorld() {
        return world;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public List<World> getWorlds() {
        return Collections.<World>singletonList(world);
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.singletonList(player);
    }

    @Override
    public Player getPlayer(String name) {
        // Bukkit's getPlayer(String) also matches a name prefix; here only the full name matches,
        // ignoring case.
        return player.getName().equalsIgnoreCase(name) ? player : null;
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin owner, Runnable runnable, long delay, long period) {
        tasks.add(new Task(owner, runnable, currentTick + Math.max(1, delay), Math.max(1, period)));
        // The returned id is the list size, so ids can repeat after disable() removes tasks,
        // unlike Bukkit's unique task ids.
        return tasks.size();
    }

    @Override
    public void callEvent(Event event) {
        // An exception from a handler propagates to the caller and skips later handlers, where
        // Bukkit logs it and goes on.
        for (Consumer<Event> handler : event.getHandlers().getRegisteredListeners()) {
            handler.accept(event);
        }
    }

    /**
     * Each @EventHandler method that takes one event type is registered in that type's
     * HandlerList.
     */
    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        // Only public methods are scanned, so a private @EventHandler method, which Bukkit would
        // register, is ignored here.
        for (Method method : listener.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.isAnnotationPresent(EventHandler.class) && types.length == 1 && Event.class.isAssignableFrom(types[0])) {
                try {
                    HandlerList handlers = (HandlerList) types[0].getMethod("getHandlerList").invoke(null);
                    method.setAccessible(true);
                    handlers.register(event -> {
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(types[0] + " has no static getHandlerList()", e);
                }
            }
        }
    }

    private static final class Task {
        final Plugin plugin;
        final Runnable runnable;
        long nextRun;
        final long period;

        Task(Plugin plugin, Runnable runnable, long nextRun, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }

    public static final class StandInWorld implements World {
        private final Map<String, String> gameRules = new HashMap<>(Collections.singletonMap("doDaylightCycle", "true"));
        private long time;

        @Override
        public String getGameRuleValue(String rule) {
            return gameRules.get(rule);
        }

        @Override
        public boolean setGameRuleValue(String rule, String value) {
            // Any rule name and value is stored and true returned, where Bukkit returns false for
            // an unknown rule.
            gameRules.put(rule, value);
            return true;
        }

        @Override
        public void setTime(long time) {
            this.time = time;
        }

        public long getTime() {
            return time;
        }
    }

    /**
     * Prints what it is sent, one line each with a word saying which, and keeps it.
     */
    public static final class StandInPlayer implements Player {
        private final String name;
        private final Set<String> permissions;
        private final List<String> received = new ArrayList<>();

        StandInPlayer(String name, Set<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean hasPermission(String permission) {
            return permissions.contains("*") || permissions.contains(permission);
        }

        @Override
        public void sendMessage(String message) {
            for (String line : message.split("\n")) {
                show("chat: " + line);
            }
        }

        @Override
        public void sendTitle(String title, String subtitle) {
            show("title: " + title + " " + subtitle);
        }

        @Override
        public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
            show("title: " + title + " " + subtitle + " (" + stay + " ticks)");
        }

        private void show(String line) {
            received.add(line);
            System.out.println(line);
        }

        public List<String> getReceived() {
            return received;
        }
    }

    /**
     * Arguments: the player's name, then its permissions (none: all). Reads commands from standard
     * input while the server ticks 20 times a second; "stop" disables the plugin and exits.
     */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("server", "plugins"),
                args.length > 0 ? args[0] : "Player", Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
        ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();
        mainThread.submit(() -> {
            server.enable();
            return null;
        }).get();
        mainThread.scheduleAtFixedRate(() -> server.tick(1), 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = input.readLine()) != null && !line.trim().equals("stop")) {
            if (!line.trim().isEmpty()) {
                String typed = line;
                mainThread.submit(() -> server.type(typed)).get();
            }
        }
        mainThread.submit(server::disable).get();
        mainThread.shutdownNow();
        System.exit(0);
    }
}
