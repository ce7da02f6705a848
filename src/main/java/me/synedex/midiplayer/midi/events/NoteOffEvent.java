/*
 * Holds the pitch and velocity of a MIDI note-off message at a tick. It adds no playback behaviour
 * beyond the inherited playNote.
 */
package me.synedex.midiplayer.midi.events;

import me.synedex.midiplayer.midi.PluginMidiEvent;
import me.synedex.midiplayer.midi.PluginTrack;

public class NoteOffEvent extends PluginMidiEvent {
    int pitch;
    int velocity;

    public NoteOffEvent(long tick, PluginTrack pluginTrack, int pitch, int velocity) {
        super(tick, pluginTrack);
        this.pitch = pitch;
        this.velocity = velocity;
    }
}
