/*
 * Builds a resource instrument from six synth choir sound keys, one per twelve-note block, so that
 * note numbers 30 to 101 map onto these keys in listed order.
 */
package me.synedex.midiplayer.playback.instruments.resource_instruments;

public class SynthChoirResourceInstrument extends ResourceInstrument {
    public SynthChoirResourceInstrument() {
        super(new String[]{
                "midiplayer.synth_choir.fs2",
                "midiplayer.synth_choir.fs3",
                "midiplayer.synth_choir.fs4",
                "midiplayer.synth_choir.fs5",
                "midiplayer.synth_choir.fs6",
                "midiplayer.synth_choir.fs7"
        });
    }
}
