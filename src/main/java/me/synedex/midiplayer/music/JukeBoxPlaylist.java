/*
 * Binds a playlist to a jukebox block, together with note-block speakers and a list of owner
 * names, and saves and restores that binding through Bukkit configuration serialization.
 * deserialize rebuilds the binding from the stored playlist name and gives the jukebox its own
 * copy of the registered playlist. It drops records whose block is no longer a jukebox and
 * speakers whose block is no longer a note block. Adding or removing a speaker or owner saves the
 * record at once through PlaylistConfig.saveJukebox, while the setters do not save.
 */
package me.synedex.midiplayer.music;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.synedex.midiplayer.MidiPlayer;
import me.synedex.midiplayer.config.PlaylistConfig;
import me.synedex.midiplayer.midi.MidiOption;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.SerializableAs;

@SerializableAs("JukeBoxPlaylist")
public class JukeBoxPlaylist implements ConfigurationSerializable {
    public Playlist playlist;
    Block jukeBox;
    /**
     * Stays the same across save and load. The two-argument constructor draws a random one
     * instead.
     */
    UUID uuid;
    List<JukeboxSpeaker> speakers = new ArrayList<>();
    List<String> owners = new ArrayList<>(); // List of owners by their name

    public JukeBoxPlaylist(Playlist playlist, Block jukeBox) {
        this.playlist = playlist;
        this.jukeBox = jukeBox;
        uuid = UUID.randomUUID();
    }

    public JukeBoxPlaylist(Playlist playlist, Block jukeBox, UUID uuid) {
        this.playlist = playlist;
        this.jukeBox = jukeBox;
        this.uuid = uuid;
    }

    /**
     * Returns null when no playlist with the stored name is registered or the stored block is no
     * longer a jukebox, so callers must handle a missing record.
     */
    public static JukeBoxPlaylist deserialize(Map<String, Object> args) {
        if (!MidiPlayer.playlists.containsKey(args.get("playlist")))
            return null;
        // copy gives this jukebox its own song objects, so playing here does not change the
        // registered playlist's state. The copy starts with default options, which are overwritten
        // below.
        Playlist playlist = MidiPlayer.playlists.get(args.get("playlist")).copy();
        Location jukeBoxLocation = Location.deserialize((Map<String, Object>) args.get("block_location"));
        // Move the playlist copy to the jukebox
        playlist.setLocation(jukeBoxLocation);

        // If there is no jukebox remove this record
        if (jukeBoxLocation.getBlock().getType() != Material.JUKEBOX)
            return null;
        // UUID.fromString throws IllegalArgumentException if the stored string is not a valid
        // UUID.
        UUID uuid = UUID.fromString((String) args.get("uuid"));
        JukeBoxPlaylist jukeBoxPlaylist = new JukeBoxPlaylist(playlist, jukeBoxLocation.getBlock(), uuid);

        // Skip speakers whose noteblock is gone
        List<JukeboxSpeaker> speakers = (List<JukeboxSpeaker>) args.get("speakers");

        for (JukeboxSpeaker speaker : speakers) {
            Location speakerLocation = speaker.getNoteblock().getLocation();
            if (speakerLocation.getBlock().getType() == Material.NOTE_BLOCK) {
                jukeBoxPlaylist.speakers.add(speaker);
            }
        }

        // Setup options
        Map<String, Boolean> options = (Map<String, Boolean>) args.get("options");
        for (Map.Entry<String, Boolean> option : options.entrySet()) {
            // Keys are the MidiOption names written by serialize. setOption also passes each value
            // on to every song in the copy.
            jukeBoxPlaylist.playlist.setOption(MidiOption.valueOf(option.getKey()), option.getValue());
        }

        // Setup owners
        List<String> owners = (List<String>) args.get("owners");
        jukeBoxPlaylist.setOwners(owners);

        return jukeBoxPlaylist;
    }

    public Block getJukeBox() {
        return jukeBox;
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    public void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
    }

    public void setSpeakers(List<JukeboxSpeaker> speakers) {
        this.speakers = speakers;
    }

    public List<JukeboxSpeaker> getSpeakers() {
        return speakers;
    }

    public void addSpeaker(JukeboxSpeaker speaker) {
        speakers.add(speaker);
        PlaylistConfig.saveJukebox(this);
    }

    public void removeSpeaker(JukeboxSpeaker speaker) {
        speakers.remove(speaker);
        PlaylistConfig.saveJukebox(this);
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> toReturn = new HashMap<>();
        toReturn.put("block_location", jukeBox.getLocation().serialize());
        toReturn.put("playlist", playlist.getName());
        toReturn.put("uuid", uuid.toString());
        // The speakers are stored as objects, and Bukkit serializes each one through
        // JukeboxSpeaker.serialize.
        toReturn.put("speakers", speakers);


        // Setup options
        Map<String, Boolean> options = new HashMap<>();
        for (Map.Entry<MidiOption, Boolean> option : playlist.getPlaylistOptions().entrySet()) {
            options.put(option.getKey().toString(), option.getValue());
        }
        toReturn.put("options", options);


        // Owners
        toReturn.put("owners",owners);
        return toReturn;
    }


    public UUID getUuid() {
        return uuid;
    }

    /**
     * @return The positions of speakers and/or jukebox if the MIDI player options are set for it
     */
    public List<Location> getLocations() {
        List<Location> toReturn = new ArrayList<>();
        // The jukebox comes first unless it is muted, followed by the speakers in list order. With
        // SEPARATE_CHANNELS, NoteOnEvent gives channel i the location at index i of the list it
        // receives, so this order decides which block plays which channel.
        if (!playlist.getOption(MidiOption.MUTE_JUKEBOX))
            toReturn.add(jukeBox.getLocation());

        for (JukeboxSpeaker speaker : speakers) {
            toReturn.add(speaker.getNoteblock().getLocation());
        }
        return toReturn;
    }

    /**
     * Replaces the list without saving, unlike addOwner and removeOwner.
     */
    public void setOwners(List<String> owners) {
        this.owners = owners;
    }

    public boolean isOwner(String playerName) {
        return owners.contains(playerName);
    }

    public void addOwner(String ownerName) {
        this.owners.add(ownerName);
        PlaylistConfig.saveJukebox(this);
    }

    public void removeOwner(String ownerName) {
        this.owners.remove(ownerName);
        PlaylistConfig.saveJukebox(this);
    }
}
