/*
 * Builds static lookup tables mapping MIDI note numbers to note block instruments and notes,
 * instruments to sounds, and note steps to playback pitches. All tables are filled once in the
 * static initializer. A note number picks one of three instruments by range, then a note inside a
 * 24-step span of that instrument.
 */
package me.synedex.midiplayer.midi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Instrument;
import org.bukkit.Note;
import org.bukkit.Sound;

public class MidiUtil {
    /**
     * Keyed by MIDI note number; only 30 through 101 get an entry, so any other key returns null.
     */
    public static final HashMap<Integer, HashMap<Instrument, Note>> noteFrequencies = new HashMap<>();
    public static final List<Note> notesList = new ArrayList<>();
    public static final HashMap<Instrument, Sound> instrumentToSound = new HashMap<>();
    /**
     * Keyed by note step 0 to 23; step 0 is 0.5, step 12 is 1.0, and each step multiplies the
     * previous by about 1.0595, so the range spans a factor of two.
     */
    public static final HashMap<Integer, Float> noteToPitch = new HashMap<>();

    static {
        List<Note> notes = new ArrayList<>();

        // Index order is fixed: index n is n steps above F sharp in octave 0, and the same index
        // is used in noteToPitch.
        notes.add(0, Note.sharp(0, Note.Tone.F));
        notes.add(1, Note.natural(0, Note.Tone.G));
        notes.add(2, Note.sharp(0, Note.Tone.G));
        notes.add(3, Note.natural(0, Note.Tone.A));
        notes.add(4, Note.sharp(0, Note.Tone.A));
        notes.add(5, Note.natural(0, Note.Tone.B));
        notes.add(6, Note.natural(0, Note.Tone.C));
        notes.add(7, Note.sharp(0, Note.Tone.C));
        notes.add(8, Note.natural(0, Note.Tone.D));
        notes.add(9, Note.sharp(0, Note.Tone.D));
        notes.add(10, Note.natural(0, Note.Tone.E));
        notes.add(11, Note.natural(0, Note.Tone.F));
        // From index 12 the same names repeat one octave higher.
        notes.add(12, Note.sharp(1, Note.Tone.F));
        notes.add(13, Note.natural(1, Note.Tone.G));
        notes.add(14, Note.sharp(1, Note.Tone.G));
        notes.add(15, Note.natural(1, Note.Tone.A));
        notes.add(16, Note.sharp(1, Note.Tone.A));
        notes.add(17, Note.natural(1, Note.Tone.B));
        notes.add(18, Note.natural(1, Note.Tone.C));
        notes.add(19, Note.sharp(1, Note.Tone.C));
        notes.add(20, Note.natural(1, Note.Tone.D));
        notes.add(21, Note.sharp(1, Note.Tone.D));
        notes.add(22, Note.natural(1, Note.Tone.E));
        notes.add(23, Note.natural(1, Note.Tone.F));

        notesList.addAll(notes);

        // The loop runs to 128 but only three 24-wide ranges are filled, each restarting the notes
        // list from index 0.
        for (int i = 30; i <= 128; i++) {
            HashMap<Instrument, Note> instrumentNotes = new HashMap<>();
            // Example: note 60 is in the second range, so 60 minus 54 gives index 6, natural C in
            // octave 0 played as PLING.
            if (i < 54) {
                instrumentNotes.put(Instrument.BASS_GUITAR, notes.get(i - 30));
                noteFrequencies.put(i, instrumentNotes);
            } else if (i < 78) {
                instrumentNotes.put(Instrument.PLING, notes.get(i - 54));
                noteFrequencies.put(i, instrumentNotes);
            } else if (i < 102) {
                instrumentNotes.put(Instrument.BELL, notes.get(i - 78));
                noteFrequencies.put(i, instrumentNotes);
            }
        }

        // One sound per instrument used in noteFrequencies.
        instrumentToSound.put(Instrument.BASS_GUITAR, Sound.BLOCK_NOTE_BLOCK_BASS);
        instrumentToSound.put(Instrument.PLING, Sound.BLOCK_NOTE_BLOCK_PLING);
        instrumentToSound.put(Instrument.BELL, Sound.BLOCK_NOTE_BLOCK_BELL);

        noteToPitch.put(0, .5f);
        noteToPitch.put(1, 0.529732f);
        noteToPitch.put(2, 0.561231f);
        noteToPitch.put(3, 0.594604f);
        noteToPitch.put(4, 0.629961f);
        noteToPitch.put(5, 0.667420f);
        noteToPitch.put(6, 0.707107f);
        noteToPitch.put(7, 0.749154f);
        noteToPitch.put(8, 0.793701f);
        noteToPitch.put(9, 0.840896f);
        noteToPitch.put(10, 0.890899f);
        noteToPitch.put(11, 0.943874f);
        noteToPitch.put(12, 1.0f);
        noteToPitch.put(13, 1.059463f);
        noteToPitch.put(14, 1.122462f);
        noteToPitch.put(15, 1.189207f);
        noteToPitch.put(16, 1.259921f);
        noteToPitch.put(17, 1.33484f);
        noteToPitch.put(18, 1.414214f);
        noteToPitch.put(19, 1.498307f);
        noteToPitch.put(20, 1.587401f);
        noteToPitch.put(21, 1.681793f);
        noteToPitch.put(22, 1.781797f);
        noteToPitch.put(23, 1.887749f);
    }
}
