/*
 * Builds a resource instrument from six clarinet sound keys, one per twelve-note block, so that
 * note numbers 30 to 101 map onto these keys in order.
 */
package me.synedex.midiplayer.playback.instruments.resource_instruments;

public class ClarinetResourceInstrument extends ResourceInstrument {
    public ClarinetResourceInstrument() {
        super(new String[]{
                "midiplayer.clarinet.fs2",
                "midiplayer.clarinet.fs3",
                "midiplayer.clarinet.fs4",
                "midiplayer.clarinet.fs5",
                "midiplayer.clarinet.fs6",
                "midiplayer.clarinet.fs7"
        });
    }
}
