package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the game server: one world, players by name, plug-ins loaded from the plugin.yml of
 * the jars in plugins/, their commands and listeners, and the scheduler's main thread.
 */
public class Server {
    final File folder;
    final World world;
    final Map<String, Player> players = new ConcurrentHashMap<>();
    final Map<String, PluginCommand> commands = new ConcurrentHashMap<>();
    final List<JavaPlugin> plugins = new ArrayList<>();
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();

    public Server(File folder) throws IOException {
        this.folder = folder;
        world = new World("world", new File(folder, "world.txt"));
        Bukkit.server = this;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    /**
     * The online player of that name; one who was not online joins at 0 64 0.
     */
    public Player join(String name) {
        return players.computeIfAbsent(name, key -> new Player(key, new Location(world, 0, 64, 0)));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public void loadPlugins() throws Exception {
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            loadPlugin(new URLClassLoader(new URL[]{jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
    }

    /**
     * Loads the plug-in that the plugin.yml seen by this class loader names, with its commands.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(folder, "plugins/" + name), loader);
        Map<String, Object> declared = (Map<String, Object>) description.get("commands");
        // Only command names are read from plugin.yml, so permissions, aliases and usage are
        // ignored and no permission check runs before an executor, unlike the server.
        if (declared != null) declared.keySet().forEach(command -> commands.put(command, new PluginCommand(command)));
        plugins.add(plugin);
        return plugin;
    }

    public void enablePlugins() {
        for (JavaPlugin plugin : plugins) {
            System.out.println("[Server] Enabling " + plugin.getName());
            try {
                plugin.onEnable();
            } catch (Throwable e) {
                System.out.println("[Server] Error occurred while enabling " + plugin.getName());
                e.printStackTrace(System.out);
            }
        }
    }

    /**
     * Disables the plug-ins on the main thread, stops it and saves the world.
     */
    public void stop() throws IOException {
        // Plug-ins are disabled in load order and onDisable errors are not caught here, where the
        // server disables in reverse order and logs such errors.
        scheduler.perform(() -> plugins.forEach(plugin -> {
            System.out.println("[Server] Disabling " + plugin.getName());
            plugin.onDisable();
        }));
        scheduler.shutdown();
        world.save();
    }

    /**
     * Runs a command line without its slash.
     */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        try {
            // The executor's false result is dropped, where the server would send the command's
            // usage message.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            System.out.println("[Server] Unhandled exception executing command '" + line + "'");
            e.printStackTrace(System.out);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
    }

    /**
     * The completions of the last word of a command line without its slash; null where none are
     * offered.
     */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = commands.get(words[0]);
        if (command == null || words.length < 2) return null;
        return command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
