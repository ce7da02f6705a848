/*
 * Loads a MIDI file through javax.sound.midi and turns each track's raw messages into
 * PluginMidiEvent objects held by one PluginTrack per track. Playback, pausing, stopping and
 * option changes are all fanned out from here to every PluginTrack, which in turn drives its own
 * events. The song keeps only its own pause flag; whether it is playing is read back from the
 * tracks.
 */
package me.synedex.midiplayer.midi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Track;

import me.synedex.midiplayer.MidiPlayer;
import me.synedex.midiplayer.midi.events.ChangeTempoEvent;
import me.synedex.midiplayer.midi.events.NoteOffEvent;
import me.synedex.midiplayer.midi.events.NoteOnEvent;
import me.synedex.midiplayer.midi.events.NullEvent;
import me.synedex.midiplayer.midi.events.ProgramChangeEvent;

import org.bukkit.Location;

public class MidiSong {
    /**
     * Microseconds per tick, computed once in the constructor and handed to each track.
     */
    int tickDuration;
    public List<PluginTrack> tracks = new ArrayList<>();
    String songName;
    Sequence midiSequence;
    long duration;
    boolean isPaused = false;

    public MidiSong(String filePath) throws InvalidMidiDataException, IOException {
        File midiFile = new File(filePath);
        songName = midiFile.getName();
        midiSequence = MidiSystem.getSequence(midiFile);
        duration = midiSequence.getMicrosecondLength();
        // Integer division truncates: a 2,000,000 µs song of 960 ticks gives 2083 µs per tick.
        tickDuration = (int) (midiSequence.getMicrosecondLength() / midiSequence.getTickLength());
        for (Track track : midiSequence.getTracks()) {
            tracks.add(parseTrack(track));
        }
    }

    /**
     * The track is built with no events first because each event needs the track reference; the
     * list is attached only after every message is parsed, one event per MidiEvent, so the list
     * size equals track.size().
     */
    public PluginTrack parseTrack(Track track) {
        PluginTrack pluginTrack = new PluginTrack(null, track, tickDuration, midiSequence.getResolution(), this);
        List<PluginMidiEvent> trackEvents = new ArrayList<>();
        for (int i = 0; i < track.size(); i++) {
            trackEvents.add(parseMessage(track.get(i), pluginTrack));
        }
        pluginTrack.setMidiEvents(trackEvents);
        return pluginTrack;
    }

    public PluginMidiEvent parseMessage(MidiEvent midiEvent, PluginTrack track) {
        MidiMessage midiMessage = midiEvent.getMessage();
        byte[] message = midiMessage.getMessage();
        // Status bytes are negative, so the hex string is sign-extended to 8 chars: [6] is the type, [7] the channel
        char[] status = Integer.toHexString(message[0]).toCharArray();
        // Example: a note-on on channel 3 has status 0x93, which becomes "ffffff93", so status[6]
        // is '9' and status[7] is '3'. Any other type, such as control change, falls through to a
        // NullEvent.
        switch (status[6]) {
            case '8' -> {
                return new NoteOffEvent(midiEvent.getTick(), track, message[1], message[2]);
            }
            case '9' -> {
                int channel = Integer.parseInt(String.valueOf(status[7]), 16);
                return new NoteOnEvent(midiEvent.getTick(), track, message[1], message[2], channel);
            }
            case 'c' -> {
                int channel = Integer.parseInt(String.valueOf(status[7]), 16);
                return new ProgramChangeEvent(midiEvent.getTick(), track, message[1], channel);
            }
            case 'f' -> {
                // Only the FF 51 tempo meta message is parsed; other meta and system messages fall
                // through to a NullEvent.
                if (status[7] == 'f' && message[1] == 0x51) {
                    // message[2] is the data length, normally 3 tempo bytes; for 07 A1 20 the
                    // big-endian value is 500000.
                    int lengthBytes = message[2];
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    for (int i = 0; i < lengthBytes; i++) {
                        outputStream.write(message[3 + i]);
                    }
                    return new ChangeTempoEvent(midiEvent.getTick(), track, new BigInteger(outputStream.toByteArray()).intValue());
                }
            }
        }
        // Unhandled messages still yield an event so every tick position stays in the list and the
        // gaps between neighbours stay correct.
        return new NullEvent(midiEvent.getTick(), track);
    }

    /**
     * Tracks already playing are skipped, so calling this twice does not start a second thread on
     * the same track.
     */
    public void startSequence(List<Location> locations) {
        for (PluginTrack track : tracks) {
            if (!track.isPlaying) {
                track.startTrack(locations);
            }
        }
    }

    public String getSongName() {
        return songName;
    }

    /**
     * Rebuilds the song from its file under MidiPlayer.midiPath, giving fresh tracks with no
     * playback state; any load failure yields null, so callers must check.
     */
    public MidiSong copy() {
        try {
            return new MidiSong(MidiPlayer.midiPath +"/"+ getSongName());
        } catch (Exception ex) {
            return null;
        }
    }

    public long getDuration() {
        return duration;
    }

    /**
     * The flag makes repeated calls no-ops; resume and stop clear it.
     */
    public void pause() {
        if (isPaused) return;
        isPaused = true;
        for (PluginTrack track : tracks) {
            track.pause();
        }
    }

    public void resume() {
        if (!isPaused) return;
        isPaused = false;
        for (PluginTrack track : tracks) {
            track.resume();
        }
    }

    /**
     * Stops unconditionally and clears the pause flag, so the next startSequence begins from the
     * first event.
     */
    public void stop() {
        isPaused = false;
        for (PluginTrack track : tracks) {
            track.stop();
        }
    }

    /**
     * True while any single track is still playing.
     */
    public boolean isPlaying() {
        for (PluginTrack track : tracks) {
            if (track.isPlaying) return true;
        }
        return false;
    }

    /**
     * Pushes the value down to every event of every track.
     */
    public void setOption(MidiOption option, boolean value) {
        for (PluginTrack track : tracks) {
            track.setOption(option, value);
        }
    }
}
