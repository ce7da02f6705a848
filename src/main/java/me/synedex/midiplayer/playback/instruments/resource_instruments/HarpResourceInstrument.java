/*
 * Builds a resource instrument from six harp sound keys, one per twelve-note block, so that note
 * numbers 30 to 101 map onto these keys in order.
 */
package me.synedex.midiplayer.playback.instruments.resource_instruments;

public class HarpResourceInstrument extends ResourceInstrument {
    public HarpResourceInstrument() {
        super(new String[]{
                "midiplayer.harp.fs2",
                "midiplayer.harp.fs3",
                "midiplayer.harp.fs4",
                "midiplayer.harp.fs5",
                "midiplayer.harp.fs6",
                "midiplayer.harp.fs7"
        });
    }
}
