/*
 * Builds a resource instrument from six bass sound keys, one per twelve-note block, so that note
 * numbers 30 to 101 map onto these keys in order.
 */
package me.synedex.midiplayer.playback.instruments.resource_instruments;

public class BassResourceInstrument extends ResourceInstrument {
    public BassResourceInstrument() {
        super(new String[]{
                "midiplayer.bass.fs2",
                "midiplayer.bass.fs3",
                "midiplayer.bass.fs4",
                "midiplayer.bass.fs5",
                "midiplayer.bass.fs6",
                "midiplayer.bass.fs7"
        });
    }
}
