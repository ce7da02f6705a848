/*
 * Runs the plugin's startup and shutdown and holds the shared state that the commands, listeners
 * and config code read through static fields. On enable it registers three serializable types,
 * sets the MIDI folder, wires six subcommands and a tab completer under one command, creates the
 * folder, loads playlists through PlaylistConfig, writes the default config if missing, and
 * registers two listeners. Playlists are kept by name and jukeboxes by block location, and the
 * static lookup helpers scan the jukebox map in a linear pass. On disable every jukebox playlist
 * that is playing is stopped.
 */
package me.synedex.midiplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.synedex.midiplayer.commands.BaseTabCompleter;
import me.synedex.midiplayer.commands.CommandManager;
import me.synedex.midiplayer.commands.subcommands.CreatePlaylistCommand;
import me.synedex.midiplayer.commands.subcommands.DeleteJukeBoxCommand;
import me.synedex.midiplayer.commands.subcommands.HelpCommand;
import me.synedex.midiplayer.commands.subcommands.OwnerCommand;
import me.synedex.midiplayer.commands.subcommands.PlaylistsCommand;
import me.synedex.midiplayer.commands.subcommands.RefreshJukeboxCommand;
import me.synedex.midiplayer.config.PlaylistConfig;
import me.synedex.midiplayer.inventory.PlaylistInventory;
import me.synedex.midiplayer.listeners.BlockListener;
import me.synedex.midiplayer.listeners.InventoryListener;
import me.synedex.midiplayer.midi.MidiSong;
import me.synedex.midiplayer.music.JukeBoxPlaylist;
import me.synedex.midiplayer.music.JukeboxSpeaker;
import me.synedex.midiplayer.music.Playlist;

import org.bukkit.Location;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class MidiPlayer extends JavaPlugin {

    //Plugin
    public static Plugin plugin;
    /**
     * Ends with a slash, so a file name can be appended directly; it stays null until onEnable
     * runs.
     */
    public static String midiPath;
    public static File midiDir;

    //MIDI
    public static final HashMap<Player, MidiSong> midiSongs = new HashMap<>();

    //GUI
    public static Map<String, Playlist> playlists = new HashMap<>();
    public static final HashMap<Player, PlaylistInventory> activeInventories = new HashMap<>();

    //Jukeboxes
    public static Map<Location, JukeBoxPlaylist> jukeBoxPlaylists = new HashMap<>();

    //File Management
    public static File configFile;
    /**
     * The absolute data folder path with no trailing separator, which is why "/config.yml" is
     * appended below.
     */
    public static String configPath;


    //Playlist methods
    public static List<Playlist> getPlaylists() {
        // Returns a fresh list, so callers can change it without touching the map; its order
        // follows HashMap iteration, not creation order.
        return new ArrayList<>(playlists.values());
    }

    @Override
    public void onEnable() {
        // These registrations come before PlaylistConfig.setup, so that stored objects of these
        // types can be rebuilt by Bukkit's configuration API when it loads them.
        ConfigurationSerialization.registerClass(Playlist.class);
        ConfigurationSerialization.registerClass(JukeBoxPlaylist.class);
        ConfigurationSerialization.registerClass(JukeboxSpeaker.class);
        // Every static use of plugin depends on this assignment, so it is null until the plugin is
        // enabled.
        plugin = this;

        // Concatenating the File gives its path string, e.g. "plugins/MidiPlayer" + "/midi/".
        midiPath = getDataFolder() + "/midi/";
        midiDir = new File(midiPath);

        //Register Commands
        CommandManager commandManager = new CommandManager(plugin);
        // "midiplayer" must be declared in plugin.yml, because getCommand returns null for an
        // undeclared command.
        getCommand("midiplayer").setExecutor(commandManager);
        // The second argument is the subcommand word typed after /midiplayer; the last is the
        // permission node for it.
        commandManager.registerCommand(new HelpCommand(
                plugin,
                "help",
                "Shows the help page",
                "/midiplayer help <page>",
                "midiplayer.help"));
        commandManager.registerCommand(new PlaylistsCommand(
                plugin,
                "playlists",
                "Shows playlist menu",
                "/midiplayer playlists",
                "midiplayer.playlists"));
        commandManager.registerCommand(new CreatePlaylistCommand(
                plugin,
                "new",
                "Creates a new Playlist",
                "/midiplayer new <name>",
                "midiplayer.new"));
        commandManager.registerCommand(new DeleteJukeBoxCommand(
                plugin,
                "remove",
                "Deletes facing jukebox",
                "/midiplayer remove",
                "midiplayer.remove"));
        commandManager.registerCommand(new RefreshJukeboxCommand(
                plugin,
                "refresh",
                "Refreshes all jukeboxes",
                "/midiplayer refresh",
                "midiplayer.refresh"));
        commandManager.registerCommand(new OwnerCommand(
                plugin,
                "owner",
                "Add or remove an owner",
                "/midiplayer owner add/remove <player>",
                "midiplayer.owner"));
        //Register TabCompleter
        BaseTabCompleter baseTabCompleter = new BaseTabCompleter(commandManager);
        // The completer wraps the same manager, so its completions come from the subcommands
        // registered above.
        getCommand("midiplayer").setTabCompleter(baseTabCompleter);


        // mkdirs also creates the missing data folder, and this runs before PlaylistConfig.setup.
        if (!midiDir.exists()) midiDir.mkdirs();

        PlaylistConfig.setup();

        //CONFIG
        configPath = getDataFolder().getAbsolutePath();
        configFile = new File(configPath + "/config.yml");

        // Bukkit copies the bundled config.yml only when no file exists yet.
        if (!configFile.exists()) saveDefaultConfig();

        getServer().getPluginManager().registerEvents(new InventoryListener(), this);
        getServer().getPluginManager().registerEvents(new BlockListener(), this);
    }

    /**
     * Returns the name of every entry in midiDir, including subfolders, and relies on onEnable
     * having created the folder, because listFiles returns null for a missing directory.
     */
    public static List<String> getSongs() {
        List<String> toReturn = new ArrayList<>();
        for (File file : midiDir.listFiles()) {
            toReturn.add(file.getName());
        }
        return toReturn;
    }

    /**
     * A copy of the key set, so the caller's list is detached from the map.
     */
    public static List<String> getPlaylistNames() {
        return new ArrayList<>(MidiPlayer.playlists.keySet());
    }


    @Override
    public void onDisable() {
        // Only jukebox playlists are stopped here, and only those whose isPlaying reports true.
        jukeBoxPlaylists.values().forEach(playlist -> {
            if (playlist.getPlaylist().isPlaying()) {
                playlist.getPlaylist().stop();
            }
        });
    }

    /**
     * Get the JukeboxSpeaker with the given location
     * @param location The location of the JukeboxSpeaker
     * @return The JukeboxSpeaker at the given location
     */
    public static JukeboxSpeaker getSpeaker(Location location) {
        // Returns the first speaker whose noteblock sits at this location, scanning every jukebox,
        // or null when no speaker matches.
        for (JukeBoxPlaylist playlist :  jukeBoxPlaylists.values()) {
            for (JukeboxSpeaker speaker : playlist.getSpeakers()) {
                if (speaker.getNoteblock().getLocation().equals(location)) {
                    return speaker;
                }
            }
        }
        return null;
    }

    /**
     * Get the JukeboxSpeakers of a given playlist
     * @param playlist The playlist to get the speakers from
     * @return The JukeboxSpeakers of the given playlist
     */
    public static List<JukeboxSpeaker> getSpeakers(Playlist playlist) {
        // Matches by playlist name rather than by object, so speakers from several jukeboxes that
        // use the same name are all gathered, including after playlists are swapped for copies.
        List<JukeboxSpeaker> toReturn = new ArrayList<>();
        for (JukeBoxPlaylist jukeBoxPlaylist : jukeBoxPlaylists.values()) {
            for (JukeboxSpeaker speaker : jukeBoxPlaylist.getSpeakers()) {
                if (speaker.getPlaylist().getName().equals(playlist.getName())) {
                    toReturn.add(speaker);
                }
            }
        }
        return toReturn;
    }


    /**
     * Get the JukeBoxPlaylist of a given playlist
     * @param playlist The playlist to get the jukebox
     * @return The jukeboxPlaylist of the given Playlist
     */
    public static JukeBoxPlaylist getJukebox(Playlist playlist) {
        // Returns the first jukebox whose playlist has the same name; if several share it, which
        // one comes first depends on HashMap order.
        for (JukeBoxPlaylist jukebox : jukeBoxPlaylists.values()) {
            if (jukebox.playlist.getName().equals(playlist.getName())) {
                return jukebox;
            }
        }
        return null;
    }

    /**
     * Get the jukebox by its uuid
     * @param uuid The UUID of the JukeBoxPlaylist
     * @return The corrisponding JukeBoxPlaylist
     */
    public static JukeBoxPlaylist getJukebox(String uuid) {
        // Compares against UUID.toString(), so the argument must be in that lowercase, hyphenated
        // form to match.
        for (JukeBoxPlaylist jukeBoxPlaylist : jukeBoxPlaylists.values()) {

            if (jukeBoxPlaylist.getUuid().toString().equals(uuid)) {
                return jukeBoxPlaylist;
            }

        }
        return null;
    }


}
