/*
 * Builds a resource instrument from six organ sound keys, one per twelve-note block, so that note
 * numbers 30 to 101 map onto these keys in order.
 */
package me.synedex.midiplayer.playback.instruments.resource_instruments;

public class OrganResourceInstrument extends ResourceInstrument {
    public OrganResourceInstrument(){
        super(new String[]{
                "midiplayer.organ.fs2",
                "midiplayer.organ.fs3",
                "midiplayer.organ.fs4",
                "midiplayer.organ.fs5",
                "midiplayer.organ.fs6",
                "midiplayer.organ.fs7"
        });
    }
}
