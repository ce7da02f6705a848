/*
 * Base type for a parsed MIDI event that knows its tick and owning track and waits out its timing
 * gap when played. Each event carries its own option map, seeded with every option off.
 */
package me.synedex.midiplayer.midi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.bukkit.Location;

public abstract class PluginMidiEvent {
    long tick;

    public PluginTrack pluginTrack;

    /**
     * One map per event, so setting an option must reach every event to take effect everywhere.
     */
    public Map<MidiOption, Boolean> options = new HashMap<>();
    public Map<Integer, Location> channelsMap = new HashMap<>();

    public PluginMidiEvent(long tick, PluginTrack pluginTrack) {
        this.tick = tick;
        this.pluginTrack = pluginTrack;
        MidiOption.setupOptions(options);
    }

    public void setOption(MidiOption key, boolean value) {
        options.put(key, value);
    }

    /**
     * Waits delay ticks times the track's current tick length; 48 ticks at 2083 µs sleeps 99,984
     * µs. An interrupt ends the sleep with InterruptedException, which is how pause and stop cut
     * playback short.
     */
    public void playNote(List<Location> locations, long delay) throws InterruptedException {
        // Wait for the tick gap since the previous event
        TimeUnit.MICROSECONDS.sleep(delay * this.pluginTrack.tickDuration);
    }
}
