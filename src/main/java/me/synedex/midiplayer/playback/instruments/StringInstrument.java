/*
 * Note-block instrument whose three sounds cover notes 30–53, 54–77 and 78–101: bass, guitar, then
 * xylophone.
 */
package me.synedex.midiplayer.playback.instruments;

import org.bukkit.Sound;

public class StringInstrument extends MidiInstrument {

    public StringInstrument() {
        super(new Sound[]{
                Sound.BLOCK_NOTE_BLOCK_BASS,
                Sound.BLOCK_NOTE_BLOCK_GUITAR,
                Sound.BLOCK_NOTE_BLOCK_XYLOPHONE
        });
    }


}
