/*
 * Maps instrument numbers 0 to 127 to shared instrument objects in two tables: one to note-block
 * MidiInstrument groups and one to ResourceInstrument objects. Two static blocks fill the tables
 * once, at class load. Many numbers share one instance, so state held by an instrument is seen
 * through every number mapped to it. Both lookups fall back to a piano instrument for any number
 * without an entry, so callers never get null.
 */
package me.synedex.midiplayer.playback;

import java.util.HashMap;

import me.synedex.midiplayer.playback.instruments.MidiInstrument;
import me.synedex.midiplayer.playback.instruments.PercussionInstrument;
import me.synedex.midiplayer.playback.instruments.PianoInstrument;
import me.synedex.midiplayer.playback.instruments.PipeInstrument;
import me.synedex.midiplayer.playback.instruments.StringInstrument;
import me.synedex.midiplayer.playback.instruments.SynthInstrument;
import me.synedex.midiplayer.playback.instruments.resource_instruments.BassResourceInstrument;
import me.synedex.midiplayer.playback.instruments.resource_instruments.ClarinetResourceInstrument;
import me.synedex.midiplayer.playback.instruments.resource_instruments.ElectricPianoResourceInstrument;
import me.synedex.midiplayer.playback.instruments.resource_instruments.GuitarResourceInstrument;
import me.synedex.midiplayer.playback.instruments.resource_instruments.GuitarSteelResourceInstrument;
import me.synedex.midiplayer.playback.instruments.resource_instruments.HarpResourceInstrument;
import me.synedex.midiplayer.playback.instruments.resource_instruments.KalimbaResourceInstrument;
import me.synedex.midiplayer.playback.instruments.resource_instruments.OcarinaResourceInstrument;
import me.synedex.midiplayer.playback.instruments.resource_instruments.OrganResourceInstrument;
import me.synedex.midiplayer.playback.instruments.resource_instruments.PianoResourceInstrument;
import me.synedex.midiplayer.playback.instruments.resource_instruments.ResourceInstrument;
import me.synedex.midiplayer.playback.instruments.resource_instruments.SaxophoneResourceInstrument;
import me.synedex.midiplayer.playback.instruments.resource_instruments.SynthChoirResourceInstrument;
import me.synedex.midiplayer.playback.instruments.resource_instruments.XylophoneResourceInstrument;

public class InstrumentSet {

    // String
    public static final MidiInstrument STRING = new StringInstrument();
    // Percussion
    public static final MidiInstrument PERCUSSION = new PercussionInstrument();
    // Keyboard (Piano means all the old school minecraft sound)
    public static final MidiInstrument PIANO = new PianoInstrument();
    // Wind
    public static final MidiInstrument PIPE = new PipeInstrument();
    // Synth
    public static final MidiInstrument SYNTH = new SynthInstrument();

    /**
     * Keys 0 to 119 are filled by the first static block; 120 to 127 stay absent and resolve to
     * PIANO through getInstrument.
     */
    public static final HashMap<Integer, MidiInstrument> instruments = new HashMap<>();
    public static final HashMap<Integer, ResourceInstrument> resourceInstruments = new HashMap<>();

    /**
     * Java runs static initialisers in textual order, so these fields must stay above the static
     * blocks; moved below them, the maps would be filled with nulls.
     */
    public static final ResourceInstrument RESOURCE_PIANO = new PianoResourceInstrument();
    public static final ResourceInstrument RESOURCE_ELECTRIC_PIANO = new ElectricPianoResourceInstrument();
    public static final ResourceInstrument RESOURCE_XYLOPHONE = new XylophoneResourceInstrument();
    public static final ResourceInstrument RESOURCE_ORGAN = new OrganResourceInstrument();
    public static final ResourceInstrument RESOURCE_GUITAR = new GuitarResourceInstrument();
    public static final ResourceInstrument RESOURCE_BASS = new BassResourceInstrument();
    public static final ResourceInstrument RESOURCE_HARP = new HarpResourceInstrument();
    public static final ResourceInstrument RESOURCE_SYNTH_CHOIR = new SynthChoirResourceInstrument();
    public static final ResourceInstrument RESOURCE_SAXOPHONE = new SaxophoneResourceInstrument();
    public static final ResourceInstrument RESOURCE_CLARINET = new ClarinetResourceInstrument();
    public static final ResourceInstrument RESOURCE_OCARINA = new OcarinaResourceInstrument();
    public static final ResourceInstrument RESOURCE_KALIMBA = new KalimbaResourceInstrument();
    public static final ResourceInstrument RESOURCE_GUITAR_STEEL = new GuitarSteelResourceInstrument();

    static {
        // Ranges are checked per number, e.g. i = 30 fails the piano and percussion tests and
        // lands in STRING.
        for (int i = 0; i < 128; i++) {
            if (i <= 7) {
                //Piano
                instruments.put(i, PIANO);
            } else if (i >= 8 && i <= 23) {
                //Percussion
                instruments.put(i, PERCUSSION);
            } else if (i >= 24 && i <= 47) {
                //String
                instruments.put(i, STRING);
            }
            // A separate if rather than an else branch, but the ranges do not overlap, so each
            // number still gets at most one put.
            if (i >= 48 && i <= 63) {
                //Piano
                instruments.put(i, PIANO);
            }
            // Numbers 120 to 127 match none of these tests and get no entry.
            if (i >= 64 && i <= 79) {
                //Pipe
                instruments.put(i, PIPE);
            } else if (i >= 80 && i <= 103) {
                //Synth
                instruments.put(i, SYNTH);
            } else if (i >= 104 && i <= 119) {
                //Percussion
                instruments.put(i, PERCUSSION);
            }
        }
    }

    static {
        // Each test relies on the earlier ones having excluded lower numbers, e.g. i = 25 fails
        // the tests up to 23 and stops at 26, giving guitar steel.
        for (int i = 0; i < 128; i++) {
            if (i <= 1) {
                // 0 and 1 map to piano, 2 breaks the run with electric piano, and 3 to 7 return to
                // piano.
                resourceInstruments.put(i, RESOURCE_PIANO);
            } else if (i == 2) {
                resourceInstruments.put(i, RESOURCE_ELECTRIC_PIANO);
            } else if (i <= 7) {
                resourceInstruments.put(i, RESOURCE_PIANO);
            } else if (i <= 15) {
                resourceInstruments.put(i, RESOURCE_XYLOPHONE);
            } else if (i <= 23) {
                resourceInstruments.put(i, RESOURCE_ORGAN);
            } else if (i <= 26) {
                resourceInstruments.put(i, RESOURCE_GUITAR_STEEL);
            } else if (i <= 31) {
                resourceInstruments.put(i, RESOURCE_GUITAR);
            } else if (i <= 39) {
                resourceInstruments.put(i, RESOURCE_BASS);
            } else if (i <= 47) {
                resourceInstruments.put(i, RESOURCE_HARP);
            } else if (i <= 55) {
                resourceInstruments.put(i, RESOURCE_SYNTH_CHOIR);
            } else if (i <= 63) {
                resourceInstruments.put(i, RESOURCE_SAXOPHONE);
            } else if (i <= 71) {
                resourceInstruments.put(i, RESOURCE_CLARINET);
            } else if (i <= 79) {
                resourceInstruments.put(i, RESOURCE_OCARINA);
            } else if (i <= 103) {
                // 80 to 103 reuse the synth choir instance already used for 48 to 55.
                resourceInstruments.put(i, RESOURCE_SYNTH_CHOIR);
            } else if (i <= 111) {
                resourceInstruments.put(i, RESOURCE_KALIMBA);
            } else if (i <= 119) {
                resourceInstruments.put(i, RESOURCE_XYLOPHONE);
            }
        }

    }

    /**
     * Any number without an entry, including 120 to 127, negatives and values above 127, yields
     * PIANO.
     */
    public static MidiInstrument getInstrument(int instrumentNumber) {
        return instruments.getOrDefault(instrumentNumber, PIANO);
    }

    /**
     * Same fallback as getInstrument, with RESOURCE_PIANO for 120 to 127 and out-of-range numbers.
     */
    public static ResourceInstrument getResourceInstrument(int instrumentNumber) {
        return resourceInstruments.getOrDefault(instrumentNumber, RESOURCE_PIANO);
    }

}
