/*
 * Builds a resource instrument from six xylophone sound keys, one per twelve-note block, so that
 * note numbers 30 to 101 map onto them; these keys are written as slash-separated paths.
 */
package me.synedex.midiplayer.playback.instruments.resource_instruments;

public class XylophoneResourceInstrument extends ResourceInstrument {
    public XylophoneResourceInstrument() {
        super(new String[]{
                "midiplayer/samples/xylophone/fs2",
                "midiplayer/samples/xylophone/fs3",
                "midiplayer/samples/xylophone/fs4",
                "midiplayer/samples/xylophone/fs5",
                "midiplayer/samples/xylophone/fs6",
                "midiplayer/samples/xylophone/fs7"
        });
    }
}
