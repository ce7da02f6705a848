/*
 * A note block that plays a playlist's sound. For Bukkit configuration serialization it is stored
 * as its block location plus the playlist name.
 */
package me.synedex.midiplayer.music;

import java.util.HashMap;
import java.util.Map;

import me.synedex.midiplayer.MidiPlayer;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.SerializableAs;

@SerializableAs("Speaker")
public class JukeboxSpeaker implements ConfigurationSerializable {
    Block noteblock;
    Playlist playlist;

    public JukeboxSpeaker(Block noteblock, Playlist playlist) {
        this.noteblock = noteblock;
        this.playlist = playlist;
    }

    /**
     * Bukkit calls this when loading. The playlist is looked up by name in MidiPlayer.playlists,
     * so it is the registered instance rather than a jukebox's copy, and it is null when that name
     * is not registered.
     */
    public JukeboxSpeaker(Map<String, Object> map) {
        Location location = Location.deserialize((Map<String, Object>) map.get("location"));

        this.playlist = MidiPlayer.playlists.get(map.get("playlist"));
        this.noteblock = location.getBlock();
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> toReturn = new HashMap<>();

        toReturn.put("location", noteblock.getLocation().serialize());
        toReturn.put("playlist", playlist.getName());

        return toReturn;
    }

    public Block getNoteblock() {
        return noteblock;
    }

    public void setNoteblock(Block noteblock) {
        this.noteblock = noteblock;
    }

    public Playlist getPlaylist() {
        return playlist;
    }


}
