/*
 * Note-block instrument whose three sounds cover notes 30–53, 54–77 and 78–101: didgeridoo, bit,
 * then chime.
 */
package me.synedex.midiplayer.playback.instruments;

import org.bukkit.Sound;

public class SynthInstrument extends MidiInstrument {

    public SynthInstrument() {
        super(new Sound[]{
                Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO,
                Sound.BLOCK_NOTE_BLOCK_BIT,
                Sound.BLOCK_NOTE_BLOCK_CHIME
        });
    }


}
