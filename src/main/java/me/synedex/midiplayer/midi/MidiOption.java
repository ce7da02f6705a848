/*
 * Names the playback switches that songs, tracks and events each keep; setupOptions seeds any
 * given map with every switch off.
 */
package me.synedex.midiplayer.midi;

import java.util.Map;

public enum MidiOption {
    SEPARATE_CHANNELS,
    PLAY_FOR_PLAYERS,
    MUTE_JUKEBOX,
    LOOPING;
    public static void setupOptions(Map<MidiOption,Boolean> options){
        for(MidiOption opt: MidiOption.values()){
            options.put(opt, false);
        }
    }
}
