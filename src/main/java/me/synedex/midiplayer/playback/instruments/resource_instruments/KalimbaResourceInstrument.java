/*
 * Builds a resource instrument from six kalimba sound keys, one per twelve-note block, so that
 * note numbers 30 to 101 map onto these keys in order.
 */
package me.synedex.midiplayer.playback.instruments.resource_instruments;

public class KalimbaResourceInstrument extends ResourceInstrument {
    public KalimbaResourceInstrument() {
        super(new String[]{
                "midiplayer.kalimba.fs2",
                "midiplayer.kalimba.fs3",
                "midiplayer.kalimba.fs4",
                "midiplayer.kalimba.fs5",
                "midiplayer.kalimba.fs6",
                "midiplayer.kalimba.fs7"
        });
    }
}
