/*
 * Builds a resource instrument from six steel guitar sound keys, one per twelve-note block, so
 * that note numbers 30 to 101 map onto these keys in listed order.
 */
package me.synedex.midiplayer.playback.instruments.resource_instruments;

public class GuitarSteelResourceInstrument extends ResourceInstrument {
    public GuitarSteelResourceInstrument(){
        super(new String[]{
                "midiplayer.guitar_steel.fs2",
                "midiplayer.guitar_steel.fs3",
                "midiplayer.guitar_steel.fs4",
                "midiplayer.guitar_steel.fs5",
                "midiplayer.guitar_steel.fs6",
                "midiplayer.guitar_steel.fs7"
        });
    }
}
