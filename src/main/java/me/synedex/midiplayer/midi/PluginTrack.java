/*
 * Plays one MIDI track on its own thread by walking its event list in order and letting each event
 * wait out its tick gap from the previous one. currentNote is shared between that thread and
 * pause, resume and stop: pause interrupts the thread but keeps the position, resume starts a new
 * thread from there, and stop resets it to the start. The track also stores per-channel
 * instruments and its tick length, which events read while playing.
 */
package me.synedex.midiplayer.midi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sound.midi.Track;

import org.bukkit.Location;

public class PluginTrack {
    List<PluginMidiEvent> midiEvents;
    Track track;
    int tickDuration;
    Thread playTask;
    /**
     * Index of the next event to play; it survives a pause.
     */
    int currentNote = 0;
    int resolution;
    HashMap<Integer, Integer> instruments = new HashMap<>();
    boolean isPlaying = false;
    boolean isPaused = false;
    MidiSong midiSong;
    List<Location> lastLocations;

    Map<MidiOption, Boolean> options = new HashMap<>();

    public PluginTrack(List<PluginMidiEvent> midiEvents, Track track, int tickDuration, int resolution, MidiSong midiSong) {
        this.midiEvents = midiEvents;
        this.track = track;
        this.tickDuration = tickDuration;
        this.resolution = resolution;
        this.midiSong = midiSong;
        MidiOption.setupOptions(options);
    }

    /**
     * The locations are kept so resume can restart with the same targets.
     */
    public void startTrack(List<Location> locations) {
        isPlaying = true;
        lastLocations = locations;
        playTask = new Thread() {
            @Override
            public void run() {
                // Bounded by track.size(), which equals the event count because parseTrack adds
                // one event per MidiEvent.
                while (currentNote < track.size()) {
                    // The first event plays with no wait, whatever its tick; later ones wait their
                    // gap, e.g. ticks 0, 96, 96 give waits 0, 96, 0.
                    if (currentNote == 0) {
                        try {
                            midiEvents.get(currentNote).playNote(locations, 0);
                        } catch (InterruptedException ex) {
                            return;
                        }
                    } else {
                        try {
                            // An interrupt ends the thread before currentNote advances, so after
                            // resume this event is played again with its full wait.
                            midiEvents.get(currentNote).playNote(locations, midiEvents.get(currentNote).tick - midiEvents.get(currentNote - 1).tick);
                        } catch (InterruptedException ex) {
                            return;
                        }
                    }

                    currentNote++;
                    // Catches a pause that arrives after an event's wait has finished, leaving
                    // currentNote on the next event.
                    if (isPaused) {
                        break;
                    }
                }
                // Only a run that ends without pausing clears the playing flag and rewinds, so the
                // track can be started again.
                if (!isPaused) {
                    isPlaying = false;
                    currentNote = 0;
                }
            }
        };
        playTask.start();
    }

    public void setMidiEvents(List<PluginMidiEvent> midiEvents) {
        this.midiEvents = midiEvents;
    }

    public void setInstrument(int channel, int instrument) {
        instruments.put(channel, instrument);
    }

    /**
     * Channels never set report instrument 0.
     */
    public int getInstrument(int channel) {
        return instruments.getOrDefault(channel, 0);
    }

    /**
     * Events read the track's value at each wait, so a change applies from the next gap onward.
     */
    public void setTickDuration(int tickDuration) {
        this.tickDuration = tickDuration;
    }

    /**
     * Does nothing unless a thread is running; the interrupt wakes the sleeping event so the
     * thread exits at once.
     */
    public void pause() {
        if (!isPlaying) return;
        if (playTask == null) return;
        isPaused = true;
        playTask.interrupt();
    }

    /**
     * Needs both flags set, so resuming a stopped or never-paused track does nothing.
     */
    public void resume() {
        if (!isPlaying) return;
        if (!isPaused) return;
        isPaused = false;
        startTrack(lastLocations);
    }

    /**
     * Clearing the flags before the interrupt means the exiting thread leaves the rewound state as
     * it is.
     */
    public void stop() {
        if (playTask == null) return;
        isPlaying = false;
        isPaused = false;
        currentNote = 0;
        playTask.interrupt();
    }

    public int getResolution() {
        return resolution;
    }

    /**
     * Requires the event list to be set; the value goes into every event's own map.
     */
    public void setOption(MidiOption option, boolean value) {
        for (PluginMidiEvent event : midiEvents) {
            event.setOption(option, value);
        }
    }
}
