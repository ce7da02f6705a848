/*
 * Reads the fixture's a.mid into a MidiSong and checks its first track: one plug-in event per file
 * event, a starting tick duration equal to the file's average microseconds per tick, and tempo and
 * program changes taking effect on that track as each is played.
 */
package me.synedex.midiplayer.midi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import me.synedex.midiplayer.MidiPlayer;
import me.synedex.midiplayer.ServerFixture;
import me.synedex.midiplayer.midi.events.ChangeTempoEvent;
import me.synedex.midiplayer.midi.events.ProgramChangeEvent;

import org.junit.jupiter.api.Test;

class MidiSongTest extends ServerFixture {

    @Test
    void tempoAndProgramChangesApplyToTheirTrackWhenReached() throws Exception {
        MidiSong song = new MidiSong(MidiPlayer.midiPath + "a.mid");
        // writeSong puts every event into one track, so track 0 holds them all.
        PluginTrack track = song.tracks.get(0);
        // One event for each event of the file, so playback can index both alike.
        assertEquals(track.track.size(), track.midiEvents.size());
        assertEquals((int) (song.midiSequence.getMicrosecondLength() / song.midiSequence.getTickLength()), track.tickDuration);
        // 1,000,000 / 480 truncates to 2083, the program change keeps it, and 250,000 / 480
        // truncates to 520.
        List<Integer> tickDurations = new ArrayList<>();
        for (PluginMidiEvent event : track.midiEvents) {
            if (event instanceof ChangeTempoEvent || event instanceof ProgramChangeEvent) {
                event.playNote(List.of(), 0);
                tickDurations.add(track.tickDuration);
            }
        }
        // 1,000,000 and then 250,000 microseconds per quarter note over 480 ticks.
        assertEquals(List.of(2083, 2083, 520), tickDurations);
        assertEquals(24, track.getInstrument(0));
        assertEquals(0, track.getInstrument(1));
    }
}
