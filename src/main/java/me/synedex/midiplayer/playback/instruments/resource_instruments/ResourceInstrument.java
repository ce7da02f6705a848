/*
 * Maps note numbers to a sound key and a playback pitch. The constructor splits numbers from 30
 * upward into twelve-note blocks, one block per sound key, and getSound and getPitch read that map
 * back. Each block runs from F# to F, and the shared static tables turn a note's place in its
 * block into a pitch factor.
 */
package me.synedex.midiplayer.playback.instruments.resource_instruments;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Note;

public abstract class ResourceInstrument {

    /**
     * The key is the note number, and the value pairs that block's sound key with the note at the
     * same place in the block.
     */
    Map<Integer, Map.Entry<String, Note>> notes = new HashMap<>();

    public static final List<Note> notesList = new ArrayList<>();

    /**
     * Index i holds 2^((i-12)/12), so index 0 gives 0.5 and each step up raises the pitch by one
     * equal-tempered semitone.
     */
    public static final Map<Integer, Float> noteToPitch = new HashMap<>();

    static {
        notesList.add(Note.sharp(0, Note.Tone.F));
        notesList.add(Note.natural(0, Note.Tone.G));
        notesList.add(Note.sharp(0, Note.Tone.G));
        notesList.add(Note.natural(0, Note.Tone.A));
        notesList.add(Note.sharp(0, Note.Tone.A));
        notesList.add(Note.natural(0, Note.Tone.B));
        notesList.add(Note.natural(0, Note.Tone.C));
        notesList.add(Note.sharp(0, Note.Tone.C));
        notesList.add(Note.natural(0, Note.Tone.D));
        notesList.add(Note.sharp(0, Note.Tone.D));
        notesList.add(Note.natural(0, Note.Tone.E));
        notesList.add(Note.natural(0, Note.Tone.F));
        noteToPitch.put(0, 0.5f); // F#
        noteToPitch.put(1, 0.529732f); // G
        noteToPitch.put(2, 0.561231f); // G#
        noteToPitch.put(3, 0.594604f); // A
        noteToPitch.put(4, 0.629961f); // A#
        noteToPitch.put(5, 0.667420f); // B
        noteToPitch.put(6, 0.707107f); // C
        noteToPitch.put(7, 0.749154f); // C#
        noteToPitch.put(8, 0.793701f); // D
        noteToPitch.put(9, 0.840896f); // D#
        noteToPitch.put(10, 0.890899f); // E
        noteToPitch.put(11, 0.943874f); // F
    }

    public ResourceInstrument(String[] sounds) {
        // With six sounds this fills numbers 30 to 101. For example, 45 lands in the second block
        // at index 3, which is A, so its pitch is 0.594604.
        int baseNote = 30;
        for (String sound : sounds) {
            for (int i = 0; i < 12; i++) {
                Map.Entry<String, Note> soundNoteEntry = new AbstractMap.SimpleEntry<>(sound, notesList.get(i));
                notes.put(baseNote + i, soundNoteEntry);
            }
            baseNote = baseNote + 12;
        }
    }

    public float getPitch(int noteNumber) {
        // A number outside the filled range has no entry, so get returns null and this line throws
        // NullPointerException.
        Note note = notes.get(noteNumber).getValue();
        return noteToPitch.get(notesList.indexOf(note));
    }

    public String getSound(int noteNumber) {
        return notes.get(noteNumber).getKey();
    }

}
