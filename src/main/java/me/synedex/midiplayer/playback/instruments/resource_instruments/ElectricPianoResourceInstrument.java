/*
 * Builds a resource instrument from six electric piano sound keys, one per twelve-note block, so
 * that note numbers 30 to 101 map onto these keys in listed order.
 */
package me.synedex.midiplayer.playback.instruments.resource_instruments;

public class ElectricPianoResourceInstrument extends ResourceInstrument{
    public ElectricPianoResourceInstrument(){
        super(new String[]{
                "midiplayer.electric_piano.fs2",
                "midiplayer.electric_piano.fs3",
                "midiplayer.electric_piano.fs4",
                "midiplayer.electric_piano.fs5",
                "midiplayer.electric_piano.fs6",
                "midiplayer.electric_piano.fs7"
        });
    }
}
