/*
 * Builds jukeboxes and playlists, changes them through commands and menus, then restarts the
 * plugin. It checks what is restored from playlists.yml and jukebox.yml and what is dropped
 * because its playlist or block is gone.
 */
package me.synedex.midiplayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import me.synedex.midiplayer.midi.MidiOption;
import me.synedex.midiplayer.music.JukeBoxPlaylist;

import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class RestartTest extends ServerFixture {

    /**
     * The jukebox registered at the given x, at y 64 and z 0.
     */
    JukeBoxPlaylist at(int x) {
        return MidiPlayer.jukeBoxPlaylists.get(new Location(world(), x, 64, 0));
    }

    @Test
    void restartBringsBackPlaylistsAndJukeboxesAndDropsThoseOfDeletedPlaylists() throws Exception {
        jukebox("rock", 0, "a.mid", "b.mid");
        jukebox("jazz", 10, "b.mid");
        line("bob deop");
        line("alice look 0 64 0");
        line("alice /midiplayer owner add bob");
        line("alice use 0 64 0");
        line("alice click 6");
        line("alice click 8");
        line("alice click 0");
        line("alice click 0");
        line("alice close");
        line("alice close");
        line("alice place 2 64 0");
        line("alice /midiplayer playlists");
        line("alice click " + slotOf("jazz"));
        // Deleting the jazz playlist is what later drops the jukebox at x 10 that plays it.
        line("alice click 26");

        restart();

        assertEquals(List.of("a.mid", "b.mid"), MidiPlayer.playlists.get("rock").getSongNames());
        assertFalse(MidiPlayer.playlists.containsKey("jazz"));
        JukeBoxPlaylist rock = at(0);
        assertEquals(List.of("a.mid", "b.mid"), rock.getPlaylist().getSongNames());
        // The rock jukebox comes back with looping and separate channels on, bob as owner, its
        // speaker at 2 64 0, and playing, as its menu's Stop button confirms.
        assertEquals(Map.of(MidiOption.LOOPING, true, MidiOption.SEPARATE_CHANNELS, true, MidiOption.MUTE_JUKEBOX, false,
                MidiOption.PLAY_FOR_PLAYERS, false), rock.getPlaylist().getPlaylistOptions());
        assertTrue(rock.isOwner("bob"));
        assertEquals(new Location(world(), 2, 64, 0), rock.getSpeakers().get(0).getNoteblock().getLocation());
        assertTrue(rock.getPlaylist().isPlaying());
        // Only rock remains, and jukebox.yml no longer names jazz.
        assertEquals(1, MidiPlayer.jukeBoxPlaylists.size());
        assertFalse(file("jukebox.yml").contains("jazz"));
        line("alice use 0 64 0");
        assertTrue(menu(alice).contains("4 RED_STAINED_GLASS_PANE Stop"));
    }

    @Test
    void restartDropsSpeakersAndJukeboxesWhoseBlocksAreGone() throws Exception {
        jukebox("rock", 0, "a.mid");
        jukebox("jazz", 10, "a.mid");
        line("alice use 0 64 0");
        line("alice click 8");
        line("alice close");
        line("alice place 2 64 0");
        // The speaker block becomes stone and the jazz jukebox block air, so neither survives the
        // restart and jazz leaves jukebox.yml.
        world().setType(new Location(world(), 2, 64, 0), Material.STONE);
        world().setType(new Location(world(), 10, 64, 0), Material.AIR);

        restart();

        assertTrue(at(0).getSpeakers().isEmpty());
        assertEquals(1, MidiPlayer.jukeBoxPlaylists.size());
        assertFalse(file("jukebox.yml").contains("jazz"));
    }
}
