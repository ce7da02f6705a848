/*
 * An event that carries only a tick and its track, with no behaviour of its own.
 */
package me.synedex.midiplayer.midi.events;

import me.synedex.midiplayer.midi.PluginMidiEvent;
import me.synedex.midiplayer.midi.PluginTrack;

public class NullEvent extends PluginMidiEvent {
    public NullEvent(long tick, PluginTrack pluginTrack) {
        super(tick, pluginTrack);
    }
}
