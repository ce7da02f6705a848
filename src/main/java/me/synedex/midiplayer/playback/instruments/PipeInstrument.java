/*
 * Note-block instrument whose three sounds cover notes 30–53, 54–77 and 78–101: didgeridoo, flute,
 * then chime.
 */
package me.synedex.midiplayer.playback.instruments;

import org.bukkit.Sound;

public class PipeInstrument extends MidiInstrument {

    public PipeInstrument() {
        super(new Sound[]{
                Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO,
                Sound.BLOCK_NOTE_BLOCK_FLUTE,
                Sound.BLOCK_NOTE_BLOCK_CHIME
        });
    }


}
