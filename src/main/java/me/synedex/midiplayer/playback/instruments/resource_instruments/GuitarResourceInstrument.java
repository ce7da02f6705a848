/*
 * Builds a resource instrument from six guitar sound keys, one per twelve-note block, so that note
 * numbers 30 to 101 map onto these keys in order.
 */
package me.synedex.midiplayer.playback.instruments.resource_instruments;

public class GuitarResourceInstrument extends ResourceInstrument {
    public GuitarResourceInstrument(){
        super(new String[]{
                "midiplayer.guitar.fs2",
                "midiplayer.guitar.fs3",
                "midiplayer.guitar.fs4",
                "midiplayer.guitar.fs5",
                "midiplayer.guitar.fs6",
                "midiplayer.guitar.fs7"
        });
    }
}
