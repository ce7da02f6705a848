/*
 * Base for note-block instruments that turn a note number into a Bukkit Sound and a playback
 * pitch. The constructor gives each sound in turn a run of 24 consecutive note numbers starting at
 * 30. getPitch finds the stored Note, takes its index in notesList, and reads the pitch factor for
 * that index from noteToPitch. The static tables are shared by all subclasses.
 */
package me.synedex.midiplayer.playback.instruments;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Note;
import org.bukkit.Sound;

public abstract class MidiInstrument {

    /**
     * Per-instance map from note number to a (sound, note) pair; keys run from 30 to 30 + 24 ×
     * sounds.length − 1.
     */
    HashMap<Integer, Map.Entry<Sound, Note>> notes = new HashMap<>();
    public static final List<Note> notesList = new ArrayList<>();
    public static final HashMap<Integer, Float> noteToPitch = new HashMap<>();

    static {
        // 24 notes in rising order; a note's position in this list, 0 to 23, is the key used in
        // noteToPitch.
        List<Note> notes = new ArrayList<>();
        notes.add(Note.sharp(0, Note.Tone.F));
        notes.add(Note.natural(0, Note.Tone.G));
        notes.add(Note.sharp(0, Note.Tone.G));
        notes.add(Note.natural(0, Note.Tone.A));
        notes.add(Note.sharp(0, Note.Tone.A));
        notes.add(Note.natural(0, Note.Tone.B));
        notes.add(Note.natural(0, Note.Tone.C));
        notes.add(Note.sharp(0, Note.Tone.C));
        notes.add(Note.natural(0, Note.Tone.D));
        notes.add(Note.sharp(0, Note.Tone.D));
        notes.add(Note.natural(0, Note.Tone.E));
        notes.add(Note.natural(0, Note.Tone.F));
        notes.add(Note.sharp(1, Note.Tone.F));
        notes.add(Note.natural(1, Note.Tone.G));
        notes.add(Note.sharp(1, Note.Tone.G));
        notes.add(Note.natural(1, Note.Tone.A));
        notes.add(Note.sharp(1, Note.Tone.A));
        notes.add(Note.natural(1, Note.Tone.B));
        notes.add(Note.natural(1, Note.Tone.C));
        notes.add(Note.sharp(1, Note.Tone.C));
        notes.add(Note.natural(1, Note.Tone.D));
        notes.add(Note.sharp(1, Note.Tone.D));
        notes.add(Note.natural(1, Note.Tone.E));
        notes.add(Note.natural(1, Note.Tone.F));
        notesList.addAll(notes);
    }

    static {
        // Factors follow 2^((k − 12) / 12): k = 0 gives 0.5, k = 12 gives 1.0, k = 18 gives about
        // 1.414.
        noteToPitch.put(0, 0.500000f);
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
        noteToPitch.put(12, 1.000000f);
        noteToPitch.put(13, 1.059463f);
        noteToPitch.put(14, 1.122462f);
        noteToPitch.put(15, 1.189207f);
        noteToPitch.put(16, 1.259921f);
        noteToPitch.put(17, 1.334840f);
        noteToPitch.put(18, 1.414214f);
        noteToPitch.put(19, 1.498307f);
        noteToPitch.put(20, 1.587401f);
        noteToPitch.put(21, 1.681793f);
        noteToPitch.put(22, 1.781797f);
        noteToPitch.put(23, 1.887749f);
    }

    public MidiInstrument(Sound[] sounds) {
        // With three sounds, note 30 maps to sounds[0] with notesList[0], note 54 to sounds[1]
        // with notesList[0], and note 101 to sounds[2] with notesList[23].
        int baseNote = 30;

        for (Sound sound : sounds) {
            for (int i = 0; i < 24; i++) {
                // Stores the Note instances taken from notesList, so the indexOf in getPitch finds
                // them again.
                Map.Entry<Sound, Note> soundNoteEntry = new AbstractMap.SimpleEntry<>(sound, notesList.get(i));
                notes.put(baseNote + i, soundNoteEntry);
            }
            baseNote += 24;
        }

    }

    public float getPitch(int noteNumber) {
        // The note number must lie in the range set by the constructor; otherwise get returns null
        // and getValue throws NullPointerException.
        Note note = notes.get(noteNumber).getValue();
        // Example: note 54 holds notesList[0], index 0, pitch 0.5.
        return noteToPitch.get(notesList.indexOf(note));
    }

    public Sound getSound(int noteNumber) {
        // Same precondition as getPitch: an unmapped number makes get return null and getKey
        // throw.
        return notes.get(noteNumber).getKey();
    }

}
