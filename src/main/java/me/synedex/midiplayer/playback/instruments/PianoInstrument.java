/*
 * Note-block instrument whose three sounds cover notes 30–53, 54–77 and 78–101: bass, harp, then
 * bell.
 */
package me.synedex.midiplayer.playback.instruments;

import org.bukkit.Sound;

public class PianoInstrument extends MidiInstrument {

    public PianoInstrument() {
        super(new Sound[]{
                Sound.BLOCK_NOTE_BLOCK_BASS,
                Sound.BLOCK_NOTE_BLOCK_HARP,
                Sound.BLOCK_NOTE_BLOCK_BELL
        });
    }


}
