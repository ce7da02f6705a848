/*
 * Builds a resource instrument from six ocarina sound keys, one per twelve-note block, so that
 * note numbers 30 to 101 map onto these keys in order.
 */
package me.synedex.midiplayer.playback.instruments.resource_instruments;

public class OcarinaResourceInstrument extends ResourceInstrument {
    public OcarinaResourceInstrument(){
        super(new String[]{
                "midiplayer.ocarina.fs2",
                "midiplayer.ocarina.fs3",
                "midiplayer.ocarina.fs4",
                "midiplayer.ocarina.fs5",
                "midiplayer.ocarina.fs6",
                "midiplayer.ocarina.fs7"
        });
    }
}
