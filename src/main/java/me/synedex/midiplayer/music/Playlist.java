/*
 * Holds an ordered list of MIDI songs with playback options and plays them one after another on a
 * background thread. play starts that thread, which starts each song and then polls every four
 * seconds until the song stops before moving on, starting over when LOOPING is on. nextSongIndex,
 * isPlaying and isPaused are written both by that thread and by callers of play and stop, and
 * getCurrentlyPlaying and getNextSong read them. setOption copies each option into every song.
 */
package me.synedex.midiplayer.music;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.synedex.midiplayer.MidiPlayer;
import me.synedex.midiplayer.midi.MidiOption;
import me.synedex.midiplayer.midi.MidiSong;

import org.bukkit.Location;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.SerializableAs;

@SerializableAs("Playlist")
public class Playlist implements ConfigurationSerializable {

    List<MidiSong> songs = new ArrayList<>();

    /**
     * Index of the song to start next. It is incremented as soon as a song starts, so the playing
     * song sits at nextSongIndex - 1.
     */
    int nextSongIndex = 0;
    String name;
    boolean isPlaying = false;
    boolean isPaused = false;
    Location location;
    Thread playlistTask;
    List<Location> lastLocations;
    Map<MidiOption, Boolean> playlistOptions = new HashMap<>();


    public Playlist(String name, Location location) {
        this.name = name;
        this.location = location;
        MidiOption.setupOptions(playlistOptions);
    }

    public Playlist(String name, Location location, List<MidiSong> songs) {
        this.name = name;
        this.location = location;
        this.songs = songs;
        MidiOption.setupOptions(playlistOptions);
    }


    /**
     * Bukkit uses this constructor when loading. Each stored name is read as a file under midiDir,
     * songs that fail to load are skipped silently, and the options start from the defaults.
     */
    public Playlist(Map<String, Object> args) {
        this.name = (String) args.get("name");
        this.location = Location.deserialize((Map<String, Object>) args.get("location"));

        List<String> songNames = (List<String>) args.get("songs");

        songNames.forEach((name) -> {
            try {
                songs.add(new MidiSong(MidiPlayer.midiDir + "/" + name));
            } catch (Exception ignored) {
            }
        });
        MidiOption.setupOptions(playlistOptions);
    }


    public void addSong(String fileName) {
        try {
            MidiSong midiSong = new MidiSong(MidiPlayer.midiPath + "/" + fileName);
            songs.add(midiSong);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the song the same way addSong does.
     */
    public void addLast(String fileName) {
        try {
            MidiSong midiSong = new MidiSong(MidiPlayer.midiPath + "/" + fileName);
            songs.add(midiSong);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void removeSong(MidiSong song) {
        songs.remove(song);
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> toReturn = new HashMap<>();
        toReturn.put("name", name);
        // Only the name, song names and location are saved, not the options. A jukebox stores its
        // options separately.
        toReturn.put("songs", getSongNames());
        toReturn.put("location", location.serialize());
        return toReturn;
    }

    public void play(List<Location> locations) {
        // A second call while the playlist thread is running is ignored, so the locations given by
        // the first call stay in use.
        if (isPlaying) {
            return;
        }
        lastLocations = locations;
        isPlaying = true;
        nextSongIndex = 0;
        isPaused = false;

        playlistTask = new Thread() {
            @Override
            public void run() {

                // With three songs the index runs 0, 1, 2 and reaches 3 after the last one.
                // LOOPING then resets it to 0 so the loop keeps going; otherwise the loop ends and
                // the fields are reset.
                while (nextSongIndex < songs.size()) {
                    songs.get(nextSongIndex).startSequence(locations);
                    nextSongIndex++;
                    // An interrupt from stop ends the thread without resetting the fields, because
                    // stop resets them itself.
                    try {
                        TimeUnit.SECONDS.sleep(4);
                    } catch (InterruptedException ignored) {
                        // If the playlist task gets interrupted just exit the playlist
                        return;
                    }
                    // nextSongIndex is at least 1 here, so this waits for the song just started.
                    // skip stops that song early, which ends the wait within four seconds.
                    if (nextSongIndex > 0) {
                        while (songs.get(nextSongIndex - 1).isPlaying()) {
                            try {
                                TimeUnit.SECONDS.sleep(4);
                            } catch (InterruptedException ignored) {
                                return;
                            }
                        }
                    }

                    // If the last song has finished, start over when looping is enabled
                    if (nextSongIndex >= songs.size() && playlistOptions.get(MidiOption.LOOPING)) {
                        nextSongIndex = 0;
                    }
                }
                isPlaying = false;
                nextSongIndex = 0;
                isPaused = false;
            }
        };
        playlistTask.start();
    }

    public String getName() {
        return name;
    }

    /**
     * Pauses every song, not only the current one; resume does the same in reverse.
     */
    public void pause() {
        isPaused = true;
        for (MidiSong song : songs) {
            song.pause();
        }
    }

    public void resume() {
        isPaused = false;
        for (MidiSong song : songs) {
            song.resume();
        }
    }

    public void stop() {
        isPaused = false;
        isPlaying = false;
        nextSongIndex = 0;
        if (playlistTask != null)
            playlistTask.interrupt();
        for (MidiSong song : songs) {
            song.stop();
        }
    }

    public void skip() {
        if (isPlaying)
            for (MidiSong song : songs) {
                song.stop();
            }
    }

    public void shuffle() {
        Collections.shuffle(songs);
    }

    public List<String> getSongNames() {
        List<String> toReturn = new ArrayList<>();

        for (MidiSong song : songs) {
            toReturn.add(song.getSongName());
        }
        return toReturn;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public List<MidiSong> getSongs() {
        return songs;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * The songs are copied and the location is cloned, but options are not carried over: the new
     * playlist starts from the setupOptions defaults.
     */
    public Playlist copy() {
        List<MidiSong> midiSongs = new ArrayList<>();
        songs.forEach(song -> {
            midiSongs.add(song.copy());
        });
        return new Playlist(name, location.clone(), midiSongs);
    }

    public MidiSong getCurrentlyPlaying() {
        // Subtracting one finds the song started most recently. For example, after the first song
        // starts the index is 1 and this returns songs[0].
        if (isPlaying && (nextSongIndex - 1 >= 0)) {
            return songs.get(nextSongIndex - 1);
        }
        return null;
    }

    public MidiSong getNextSong() {
        if (isPlaying) {
            // Past the end with LOOPING on, the thread will wrap to index 0, so the first song is
            // reported.
            if (nextSongIndex >= songs.size() && playlistOptions.get(MidiOption.LOOPING)) {
                return songs.get(0);
            } else if (nextSongIndex >= songs.size())
                return null;
            return songs.get(nextSongIndex);
        }

        return null;
    }

    /**
     * Also pushes the value into each song already in the list. setPlaylistOptions goes through
     * here for every entry, so the songs are updated as well.
     */
    public void setOption(MidiOption option, boolean value) {
        playlistOptions.put(option, value);
        for (MidiSong midiSong : songs) {
            midiSong.setOption(option, value);
        }
    }

    public boolean getOption(MidiOption option) {
        return playlistOptions.get(option);
    }

    public Map<MidiOption, Boolean> getPlaylistOptions() {
        return playlistOptions;
    }

    public void setPlaylistOptions(Map<MidiOption, Boolean> playlistOptions) {
        for (Map.Entry<MidiOption, Boolean> option : playlistOptions.entrySet()) {
            setOption(option.getKey(), option.getValue());
        }
    }

}
