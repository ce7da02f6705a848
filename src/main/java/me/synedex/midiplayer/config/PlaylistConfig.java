/*
 * Keeps playlists.yml and jukebox.yml in the plugin data folder in step with the in-memory maps
 * MidiPlayer.playlists and MidiPlayer.jukeBoxPlaylists. setup must run first, because every other
 * method uses the static file and configuration fields it assigns. Each mutator edits the YAML
 * tree, updates the matching map where it does so, and then calls save, which rewrites both files.
 * Loading jukeboxes also drops stale entries, restarts looping playlists and saves the pruned
 * file.
 */
package me.synedex.midiplayer.config;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.synedex.midiplayer.MidiPlayer;
import me.synedex.midiplayer.midi.MidiOption;
import me.synedex.midiplayer.music.JukeBoxPlaylist;
import me.synedex.midiplayer.music.Playlist;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PlaylistConfig {

    public static File configFile;
    public static FileConfiguration playlistsConfig;

    public static File jukeboxPlaylistFile;
    public static FileConfiguration jukeboxConfig;

    public static void setup() {
        // Files are created empty when absent, with creation errors ignored, so loadConfiguration
        // always has a path to read.
        configFile = new File(MidiPlayer.plugin.getDataFolder()+"/playlists.yml");
        jukeboxPlaylistFile = new File(MidiPlayer.plugin.getDataFolder()+"/jukebox.yml");
        if (!configFile.exists()) {
            try {
                configFile.createNewFile();
            } catch (Exception ignored) {}
        }
        if (!jukeboxPlaylistFile.exists()) {
            try {
                jukeboxPlaylistFile.createNewFile();
            } catch (Exception ignored){}
        }
        playlistsConfig = YamlConfiguration.loadConfiguration(configFile);
        // Playlists are loaded into their map before the jukebox file is read.
        MidiPlayer.playlists = getPlaylists();

        jukeboxConfig = YamlConfiguration.loadConfiguration(jukeboxPlaylistFile);
        MidiPlayer.jukeBoxPlaylists = getJukeboxes();
    }

    /**
     * Both files are written on every call. A failed write prints its stack trace and leaves only
     * the in-memory state.
     */
    public static void save() {
        try {
            playlistsConfig.save(configFile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            jukeboxConfig.save(jukeboxPlaylistFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Playlists are keyed by name, so saving one whose name already exists replaces the stored
     * entry in both the file and the map.
     */
    public static void savePlaylist(Playlist playlist) {
        PlaylistConfig.playlistsConfig.set(playlist.getName(), playlist);
        MidiPlayer.playlists.put(playlist.getName(), playlist);
        PlaylistConfig.save();
    }

    /**
     * Only the file is updated here; callers must put the jukebox into MidiPlayer.jukeBoxPlaylists
     * themselves, keyed by the jukebox block location.
     */
    public static void saveJukebox(JukeBoxPlaylist jukeBoxPlaylist) {
        // Jukeboxes are keyed by their UUID string, so one playlist copy per jukebox can be stored
        // without name clashes.
        jukeboxConfig.set(jukeBoxPlaylist.getUuid().toString(), jukeBoxPlaylist);
        PlaylistConfig.save();
    }

    public static void removeJukebox(JukeBoxPlaylist jukeBoxPlaylist) {
        PlaylistConfig.jukeboxConfig.set(jukeBoxPlaylist.getUuid().toString(), null);
        // The speaker note blocks are set to air in the world before the map entry is removed.
        jukeBoxPlaylist.getSpeakers().forEach(speaker -> speaker.getNoteblock().setType(Material.AIR));
        // The in-memory map is keyed by block location, while the file is keyed by UUID, so each
        // removal needs both keys.
        MidiPlayer.jukeBoxPlaylists.remove(jukeBoxPlaylist.getJukeBox().getLocation());
        PlaylistConfig.save();
    }

    public static void removePlaylist(Playlist playlist) {
        PlaylistConfig.playlistsConfig.set(playlist.getName(), null);
        MidiPlayer.playlists.remove(playlist.getName());
        PlaylistConfig.save();
    }

    public static Map<String,Playlist> getPlaylists() {
        Map<String,Playlist> playlistMap = new HashMap<>();
        // Only top-level keys are read; each key is a playlist name.
        for(String key:playlistsConfig.getKeys(false)) {
            playlistMap.put(key, (Playlist) playlistsConfig.get(key, Playlist.class));
        }
        return playlistMap;
    }

    public static Map<Location, JukeBoxPlaylist> getJukeboxes() {
        Map<Location, JukeBoxPlaylist> jukeBoxes = new HashMap<>();
        for (String key : jukeboxConfig.getKeys(false)) {
            JukeBoxPlaylist jukeBoxPlaylist = (JukeBoxPlaylist) jukeboxConfig.get(key, JukeBoxPlaylist.class);
            Location location = jukeBoxPlaylist == null ? null : jukeBoxPlaylist.getJukeBox().getLocation();
            // Entries whose playlist is gone, which deserialize returns as null, or whose block is
            // no longer a jukebox are dropped from the file instead of being loaded.
            if (location == null || location.getBlock().getType() != Material.JUKEBOX) {
                jukeboxConfig.set(key, null);
                continue;
            }
            // The loaded object is set back under its key so that the save below serialises it
            // again.
            jukeboxConfig.set(key, jukeBoxPlaylist);
            // Looping playlists start playing as soon as they are loaded.
            if (jukeBoxPlaylist.playlist.getOption(MidiOption.LOOPING)) {
                jukeBoxPlaylist.playlist.play(jukeBoxPlaylist.getLocations());
            }
            jukeBoxes.put(jukeBoxPlaylist.getJukeBox().getLocation(), jukeBoxPlaylist);
        }
        // A single save after the loop writes out every pruned entry at once.
        save();
        return jukeBoxes;
    }

}
