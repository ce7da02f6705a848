/*
 * Builds a resource instrument from six saxophone sound keys, one per twelve-note block, so that
 * note numbers 30 to 101 map onto these keys in order.
 */
package me.synedex.midiplayer.playback.instruments.resource_instruments;

public class SaxophoneResourceInstrument extends ResourceInstrument {
    public SaxophoneResourceInstrument(){
        super(new String[]{
                "midiplayer.saxophone.fs2",
                "midiplayer.saxophone.fs3",
                "midiplayer.saxophone.fs4",
                "midiplayer.saxophone.fs5",
                "midiplayer.saxophone.fs6",
                "midiplayer.saxophone.fs7"
        });
    }
}
