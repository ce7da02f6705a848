package me.synedex.midiplayer.midi.events;

import java.util.List;

import me.synedex.midiplayer.midi.PluginMidiEvent;
import me.synedex.midiplayer.midi.PluginTrack;

import org.bukkit.Location;

/**
 * Applies a tempo change to its track when the event is reached during playback.
 */
public class ChangeTempoEvent extends PluginMidiEvent {
    int newTempo;

    public ChangeTempoEvent(long tick, PluginTrack pluginTrack, int microSecondsPerQuarter) {
        super(tick, pluginTrack);
        newTempo = microSecondsPerQuarter;
    }

    @Override
    public void playNote(List<Location> locations, long sequencerOffset) throws InterruptedException {
        super.playNote(locations, sequencerOffset);
        // Tick duration is the tempo divided by the resolution. For example, 500000 microseconds per
        // quarter with a resolution of 480 gives about 1041.
        pluginTrack.setTickDuration(newTempo / pluginTrack.getResolution());
    }
}
