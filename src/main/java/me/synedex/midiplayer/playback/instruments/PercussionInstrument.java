/*
 * Note-block instrument whose three sounds cover notes 30–53, 54–77 and 78–101, didgeridoo lowest,
 * xylophone highest.
 */
package me.synedex.midiplayer.playback.instruments;

import org.bukkit.Sound;

public class PercussionInstrument extends MidiInstrument {

    public PercussionInstrument() {
        super(new Sound[]{
                Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO,
                Sound.BLOCK_NOTE_BLOCK_IRON_XYLOPHONE,
                Sound.BLOCK_NOTE_BLOCK_XYLOPHONE
        });
    }


}
