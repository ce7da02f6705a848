/*
 * Checks playback by the sounds recorded at the jukebox, each as name, position, volume and pitch.
 * It also checks who may open the jukebox menu and how its play, pause, skip, shuffle and looping
 * buttons behave. Finally it checks how programs and percussion notes map to note block sounds and
 * pitches.
 */
package me.synedex.midiplayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.synedex.midiplayer.music.JukeBoxPlaylist;
import me.synedex.midiplayer.playback.InstrumentSet;
import me.synedex.midiplayer.playback.instruments.PercussionRythmInstrument;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class PlaybackTest extends ServerFixture {
    /**
     * Sound lines the tests expect, all heard at the jukebox block 0 64 0 with the same volume.
     */
    static final String GUITAR_60 = "sound minecraft:block.note_block.guitar at 0 64 0 volume 0.79 pitch 0.7071";
    static final String DRUM_36 = "sound minecraft:block.note_block.basedrum at 0 64 0 volume 0.79 pitch 0.6730";
    static final String GUITAR_64 = "sound minecraft:block.note_block.guitar at 0 64 0 volume 0.79 pitch 0.8909";
    static final String HARP_72 = "sound minecraft:block.note_block.harp at 0 64 0 volume 0.79 pitch 1.4142";

    @Test
    void jukeboxMenuOpensForInteractPermissionOrOwnersOnly() {
        jukebox("rock", 0, "a.mid");
        // Bob is neither permitted nor an owner, so he gets a refusal and no menu.
        Player bob = line("bob use 0 64 0");
        assertEquals("You can't use this jukebox", last(bob));
        assertNull(bob.getOpenInventory());
        line("alice look 0 64 0");
        line("alice /midiplayer owner add bob");
        // Becoming an owner is enough for bob to get the jukebox menu with Play in slot 4.
        line("bob use 0 64 0");
        assertTrue(menu(bob).contains("4 GREEN_STAINED_GLASS_PANE Play"));
        line("alice use 0 64 0");
        assertEquals("rock", alice.getOpenInventory().getTitle());
    }

    @Test
    void playPlaysTheSongsOneAfterAnotherWithTheirInstrumentsAndStopEndsIt() throws Exception {
        JukeBoxPlaylist jukebox = jukebox("rock", 0, "a.mid", "b.mid");
        line("alice use 0 64 0");
        line("alice click 4");
        // Playback runs over time, so the test waits for the last expected sound before checking
        // the full order across both songs.
        waitFor(() -> sounds().contains(HARP_72));
        assertEquals(List.of(GUITAR_60, DRUM_36, GUITAR_64, HARP_72), sounds());
        line("alice use 0 64 0");
        line("alice click 4");
        assertFalse(jukebox.getPlaylist().isPlaying());
    }

    @Test
    void pauseResumeSkipShuffleLoopingAndNowPlaying() throws Exception {
        JukeBoxPlaylist jukebox = jukebox("rock", 0, "a.mid", "b.mid");
        line("alice use 0 64 0");
        // Looping is switched on before play, so the skip later wraps the next song from b.mid
        // back to a.mid.
        line("alice click 6");
        assertTrue(menu(alice).contains("6 GREEN_CONCRETE Looping"));
        line("alice click 4");
        line("alice use 0 64 0");
        assertTrue(menu(alice).contains("1 WHITE_STAINED_GLASS_PANE Now Playing a.mid | Next: b.mid"));
        // After pausing on slot 5, no sound may arrive for 1.5 seconds, and the same slot then
        // reads Resume.
        line("alice click 5");
        int heard = sounds().size();
        Thread.sleep(1500);
        assertEquals(heard, sounds().size());
        line("alice use 0 64 0");
        assertTrue(menu(alice).contains("5 ARROW Resume"));
        line("alice click 5");
        waitFor(() -> sounds().contains(GUITAR_64));
        line("alice use 0 64 0");
        // Skipping on slot 3 jumps to b.mid, whose harp sound must then arrive.
        line("alice click 3");
        waitFor(() -> sounds().contains(HARP_72));
        line("alice use 0 64 0");
        assertTrue(menu(alice).contains("1 WHITE_STAINED_GLASS_PANE Now Playing b.mid | Next: a.mid"));
        // Shuffle on slot 2 keeps both songs and keeps playing.
        line("alice click 2");
        assertEquals(Set.of("a.mid", "b.mid"), new HashSet<>(jukebox.getPlaylist().getSongNames()));
        assertTrue(jukebox.getPlaylist().isPlaying());
    }

    @Test
    void resourcePackSoundsPlayWhenConfigured() throws Exception {
        File config = new File(folder, "plugins/MidiPlayer/config.yml");
        // The option is changed in config.yml before the restart so that the restarted plugin
        // reads it.
        Files.writeString(config.toPath(), Files.readString(config.toPath()).replace("using_resource_pack: false", "using_resource_pack: true"));
        restart();
        jukebox("rock", 0, "a.mid");
        line("alice use 0 64 0");
        line("alice click 4");
        waitFor(() -> sounds().size() >= 2);
        // With the resource pack, the first note uses a custom sound name while the drum keeps the
        // standard one.
        assertEquals(List.of("sound midiplayer.guitar_steel.fs4 at 0 64 0 volume 0.79 pitch 0.7071", DRUM_36), sounds().subList(0, 2));
    }

    @Test
    void programsMapToInstrumentsAndUnmappedOnesToPiano() {
        // Both ends of each program range are checked against their instrument, and -1, below all
        // ranges, falls back to piano.
        int[][] ranges = {{0, 7}, {8, 23}, {24, 47}, {48, 63}, {64, 79}, {80, 103}, {104, 119}, {120, 127}};
        Object[] expected = {InstrumentSet.PIANO, InstrumentSet.PERCUSSION, InstrumentSet.STRING, InstrumentSet.PIANO,
                InstrumentSet.PIPE, InstrumentSet.SYNTH, InstrumentSet.PERCUSSION, InstrumentSet.PIANO};
        for (int i = 0; i < ranges.length; i++) {
            for (int program : ranges[i]) assertSame(expected[i], InstrumentSet.getInstrument(program), "program " + program);
        }
        assertSame(InstrumentSet.PIANO, InstrumentSet.getInstrument(-1));
        assertSame(InstrumentSet.RESOURCE_ELECTRIC_PIANO, InstrumentSet.getResourceInstrument(2));
        assertSame(InstrumentSet.RESOURCE_PIANO, InstrumentSet.getResourceInstrument(120));
        // Each instrument spreads its three sounds over 24 notes each from note 30.
        assertEquals(Sound.BLOCK_NOTE_BLOCK_BASS, InstrumentSet.PIANO.getSound(53));
        // From note 30, bands of 24 give 30 to 53 for bass, 54 to 77 for harp and 78 to 101 for
        // bell. So 53 and 54 sit on either side of a boundary, 101 is the top of the last band,
        // and 66, twelve notes into the harp band, plays at pitch 1.0.
        assertEquals(Sound.BLOCK_NOTE_BLOCK_HARP, InstrumentSet.PIANO.getSound(54));
        assertEquals(Sound.BLOCK_NOTE_BLOCK_BELL, InstrumentSet.PIANO.getSound(101));
        assertEquals(1.0f, InstrumentSet.PIANO.getPitch(66));
    }

    @Test
    void percussionNotesMapToDrumsAndOthersToTheLowestBassDrum() {
        // Notes 20 and 90 lie outside the drum mappings and fall back to the bass drum at pitch
        // 0.5, the same as note 33.
        Object[][] cases = {{33, Sound.BLOCK_NOTE_BLOCK_BASEDRUM, 0.5f}, {40, Sound.BLOCK_NOTE_BLOCK_BASEDRUM, 1.0f},
                {47, Sound.BLOCK_NOTE_BLOCK_SNARE, 0.5f}, {59, Sound.BLOCK_NOTE_BLOCK_SNARE, 2.0f},
                {71, Sound.BLOCK_NOTE_BLOCK_HAT, 1.0f}, {20, Sound.BLOCK_NOTE_BLOCK_BASEDRUM, 0.5f},
                {90, Sound.BLOCK_NOTE_BLOCK_BASEDRUM, 0.5f}};
        for (Object[] c : cases) {
            assertEquals(c[1], PercussionRythmInstrument.getSound((int) c[0]), "note " + c[0]);
            assertEquals((float) c[2], PercussionRythmInstrument.getPitch((int) c[0]), 1e-6, "note " + c[0]);
        }
    }
}
