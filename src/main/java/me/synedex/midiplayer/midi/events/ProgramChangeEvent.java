/*
 * Changes the instrument that one channel of the track uses once the event's tick is reached.
 */
package me.synedex.midiplayer.midi.events;

import java.util.List;

import me.synedex.midiplayer.midi.PluginMidiEvent;
import me.synedex.midiplayer.midi.PluginTrack;

import org.bukkit.Location;

public class ProgramChangeEvent extends PluginMidiEvent {
    int messageInstrument;
    int channel;

    public ProgramChangeEvent(long tick, PluginTrack pluginTrack, int messageInstrument, int channel) {
        super(tick, pluginTrack);
        this.messageInstrument = messageInstrument;
        this.channel = channel;
    }

    @Override
    public void playNote(List<Location> locations, long sequencerOffset) throws InterruptedException {
        super.playNote(locations, sequencerOffset);
        // Runs after the inherited playNote returns, so NoteOnEvents on this channel processed
        // afterwards get the new instrument through pluginTrack.getInstrument(channel).
        pluginTrack.setInstrument(channel, messageInstrument);
    }
}
