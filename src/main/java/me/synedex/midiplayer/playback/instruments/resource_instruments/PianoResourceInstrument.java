/*
 * Builds a resource instrument from six piano sound keys, one per twelve-note block, so that note
 * numbers 30 to 101 map onto them; these keys carry a "minecraft:" prefix.
 */
package me.synedex.midiplayer.playback.instruments.resource_instruments;

public class PianoResourceInstrument extends ResourceInstrument {
    public PianoResourceInstrument(){
        super(new String[]{
                "minecraft:midiplayer.piano.fs2",
                "minecraft:midiplayer.piano.fs3",
                "minecraft:midiplayer.piano.fs4",
                "minecraft:midiplayer.piano.fs5",
                "minecraft:midiplayer.piano.fs6",
                "minecraft:midiplayer.piano.fs7"
        });
    }
}
