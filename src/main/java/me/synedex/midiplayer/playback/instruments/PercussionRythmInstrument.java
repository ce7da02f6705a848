/*
 * Maps percussion note numbers 33 to 81 to a drum sound and pitch, built once at class load. The
 * two static getters read the same table and fall back to the entry for 33.
 */
package me.synedex.midiplayer.playback.instruments;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Sound;

public class PercussionRythmInstrument {

    public static final HashMap<Integer, Map.Entry<Sound, Float>> percussions = new HashMap<>();

    static {
        for (int i = 33; i <= 81; i++) {
            if (i <= 46) {
                // Numbers 33 to 46 use bass drum with pitch 2^((i − 40) / 7): 33 gives 0.5, 40
                // gives 1.0, 46 about 1.81.
                float pitch = (float) Math.pow(2, (i - 33 - 7.0f) / 7.0f);
                Map.Entry<Sound, Float> soundPitchEntry = new AbstractMap.SimpleEntry<>(
                        Sound.BLOCK_NOTE_BLOCK_BASEDRUM,
                        pitch
                );
                percussions.put(i, soundPitchEntry);
            } else if (i <= 59) {
                // Numbers 47 to 59 use snare with pitch 2^((i − 53) / 6): 47 gives 0.5, 53 gives
                // 1.0, 59 gives 2.0.
                float pitch = (float) Math.pow(2, (i - 47 - 6.0f) / 6.0f);
                Map.Entry<Sound, Float> soundPitchEntry = new AbstractMap.SimpleEntry<>(
                        Sound.BLOCK_NOTE_BLOCK_SNARE,
                        pitch
                );
                percussions.put(i, soundPitchEntry);
            } else {
                // Numbers 60 to 81 use hat with pitch 2^((i − 71) / 11): 60 gives 0.5, 71 gives
                // 1.0, 81 about 1.88.
                float pitch = (float) Math.pow(2, (i - 60 - 11.0f) / 11.0f);
                Map.Entry<Sound, Float> soundPitchEntry = new AbstractMap.SimpleEntry<>(
                        Sound.BLOCK_NOTE_BLOCK_HAT,
                        pitch
                );
                percussions.put(i, soundPitchEntry);
            }
        }
    }

    public static Sound getSound(int noteNumber) {
        // Any number outside 33 to 81 falls back to the entry for 33, the bass drum at pitch 0.5.
        return percussions.getOrDefault(noteNumber, percussions.get(33))
                .getKey();
    }

    public static Float getPitch(int noteNumber) {
        return percussions.getOrDefault(noteNumber, percussions.get(33))
                .getValue();
    }

}
