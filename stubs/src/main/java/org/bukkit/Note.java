package org.bukkit;

/**
 * Stand-in for the game server's note-block notes: the id counts semitones up from F sharp of
 * octave 0, so two notes are equal when they sound the same.
 */
public record Note(int id) {

    public static Note sharp(int octave, Tone tone) {
        return new Note(octave * 12 + (tone.semitones + 1) % 12);
    }

    public static Note natural(int octave, Tone tone) {
        return new Note(octave * 12 + tone.semitones);
    }

    public enum Tone {
        G(1), A(3), B(5), C(6), D(8), E(10), F(11);

        final int semitones;

        Tone(int semitones) {
            this.semitones = semitones;
        }
    }
}
