/*
 * Clicks through the inventory menus by slot number. It checks what each menu shows, as slot,
 * material and name, and what the clicks change in memory, in the world and in playlists.yml or
 * jukebox.yml. It also checks when those changes are saved and which menu returns after a close.
 */
package me.synedex.midiplayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.synedex.midiplayer.config.PlaylistConfig;
import me.synedex.midiplayer.midi.MidiOption;
import me.synedex.midiplayer.music.JukeBoxPlaylist;
import me.synedex.midiplayer.music.Playlist;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class MenusTest extends ServerFixture {

    /**
     * Counts the paper items, which is how playlists and songs appear in the paged lists.
     */
    long papers() {
        return menu(alice).stream().filter(item -> item.contains(" PAPER ")).count();
    }

    @Test
    void playlistMenuPagesFortyFiveAtATimeAndOpensTheClickedPlaylist() {
        // Forty-six playlists overflow a page of 45, with back and next panes at slots 45 and 53.
        for (int i = 0; i < 46; i++) PlaylistConfig.savePlaylist(new Playlist("p" + i, alice.getLocation()));
        line("alice /midiplayer playlists");
        assertEquals(45, papers());
        assertTrue(menu(alice).containsAll(List.of("45 RED_STAINED_GLASS_PANE <<", "53 GREEN_STAINED_GLASS_PANE >>")));
        // Next moves to the page holding the 46th playlist alone, a second next on that last page
        // stays there, and two backs return to the first page.
        line("alice click 53");
        assertEquals(1, papers());
        line("alice click 53");
        assertEquals(1, papers());
        line("alice click 45");
        line("alice click 45");
        assertEquals(45, papers());
        line("alice click " + slotOf("p7"));
        assertEquals("p7", alice.getOpenInventory().getTitle());
        assertEquals(List.of("1 JUKEBOX Add Song", "10 MAP Jukeboxes", "13 GREEN_STAINED_GLASS_PANE Create JukeBox",
                "19 JUKEBOX Remove Song", "26 BARRIER Delete Playlist"), menu(alice));
    }

    @Test
    void addSongListsTheMidiFilesAndAddsAndSavesTheClickedOne() throws Exception {
        playlist("rock");
        line("alice click 1");
        int slot = slotOf("a.mid");
        assertTrue(menu(alice).contains(slotOf("b.mid") + " PAPER b.mid"));
        // The second click on the same song does not add it twice; its slot turns into a red pane
        // instead.
        line("alice click " + slot);
        line("alice click " + slot);
        assertEquals(List.of("a.mid"), MidiPlayer.playlists.get("rock").getSongNames());
        assertTrue(file("playlists.yml").contains("- a.mid"));
        assertTrue(menu(alice).contains(slot + " RED_STAINED_GLASS_PANE Already in Playlist"));
    }

    @Test
    void removeSongRemovesTheClickedSongAndSavesOnGoingBack() throws Exception {
        playlist("rock", "a.mid", "b.mid");
        line("alice click 19");
        line("alice click " + slotOf("a.mid"));
        assertEquals(List.of("b.mid"), MidiPlayer.playlists.get("rock").getSongNames());
        assertEquals(List.of("0 PAPER b.mid", "45 RED_STAINED_GLASS_PANE <<", "53 GREEN_STAINED_GLASS_PANE >>"), menu(alice));
        // The removal shows at once in memory and in the list, but playlists.yml keeps a.mid until
        // the menu is closed.
        assertTrue(file("playlists.yml").contains("a.mid"));
        // Closing saves and takes the player back to the playlist's menu.
        line("alice close");
        assertFalse(file("playlists.yml").contains("a.mid"));
        assertEquals("rock", alice.getOpenInventory().getTitle());
    }

    @Test
    void createJukeboxPutsAJukeboxPlayingACopyAtThePlayersFeet() throws Exception {
        line("alice tp 5 64 5");
        playlist("rock", "a.mid");
        line("alice click 13");
        // Two clicks at the same position still leave a single jukebox at 5 64 5.
        line("alice click 13");
        assertEquals(Material.JUKEBOX, world().getBlockAt(5, 64, 5).getType());
        assertEquals(1, MidiPlayer.jukeBoxPlaylists.size());
        JukeBoxPlaylist jukebox = MidiPlayer.jukeBoxPlaylists.get(new Location(world(), 5, 64, 5));
        // The jukebox plays a separate playlist object with the same songs, while jukebox.yml
        // records the source playlist's name.
        assertNotSame(MidiPlayer.playlists.get("rock"), jukebox.getPlaylist());
        assertEquals(List.of("a.mid"), jukebox.getPlaylist().getSongNames());
        assertTrue(file("jukebox.yml").contains("playlist: rock"));
    }

    @Test
    void deletePlaylistRemovesItAndClosesTheMenu() throws Exception {
        playlist("rock");
        line("alice click 26");
        assertFalse(MidiPlayer.playlists.containsKey("rock"));
        assertFalse(file("playlists.yml").contains("rock"));
        assertNull(alice.getOpenInventory());
    }

    @Test
    void jukeboxesPagesListsCoordinatesAndTeleportsOnTopOfTheClickedOne() {
        playlist("rock");
        // Forty-seven jukeboxes, one per x from 0 to 46, fill a page of 45 and leave two for the
        // second page, which with its two panes makes four items.
        for (int x = 0; x < 47; x++) {
            line("alice tp " + x + " 64 0");
            line("alice click 13");
        }
        line("alice click 10");
        line("alice click 53");
        List<String> items = menu(alice);
        assertEquals(4, items.size());
        assertTrue(items.get(1).matches("1 JUKEBOX CLick to TP x: \\d+ \\| y: 64 \\| z: 0 \\| World: world"));
        // Splitting the item line on spaces puts the x coordinate at index 6.
        int x = Integer.parseInt(items.get(1).split(" ")[6]);
        line("alice click 1");
        // The player lands one block above the jukebox and the menu closes.
        assertEquals(new Location(world(), x, 65, 0), alice.getLocation());
        assertNull(alice.getOpenInventory());
    }

    @Test
    void optionsToggleAndAreSavedOnGoingBack() throws Exception {
        JukeBoxPlaylist jukebox = jukebox("rock", 0, "a.mid");
        line("alice use 0 64 0");
        line("alice click 4");
        line("alice use 0 64 0");
        line("alice click 0");
        line("alice click 0");
        // Toggling mute on slot 1 answers with a restart hint, and the next assertion shows both
        // options on.
        assertEquals("Restart the playlist to apply this change", last(line("alice click 1")));
        assertEquals(List.of("0 GREEN_CONCRETE Separate Channels", "1 GREEN_CONCRETE Mute Jukebox"), menu(alice));
        assertTrue(jukebox.getPlaylist().getOption(MidiOption.SEPARATE_CHANNELS));
        // Options change the playlist at once but reach jukebox.yml only when the menu closes,
        // which returns to the jukebox menu still showing Stop.
        assertFalse(file("jukebox.yml").contains("MUTE_JUKEBOX: true"));
        line("alice close");
        assertTrue(file("jukebox.yml").contains("MUTE_JUKEBOX: true"));
        assertTrue(file("jukebox.yml").contains("SEPARATE_CHANNELS: true"));
        assertTrue(menu(alice).contains("4 RED_STAINED_GLASS_PANE Stop"));
    }

    @Test
    void speakerItemAddsASpeakerWhenPlacedWithPermissionWhileItsJukeboxExists() throws Exception {
        JukeBoxPlaylist jukebox = jukebox("rock", 0, "a.mid");
        line("bob op");
        // Each pass through slot 8 of the jukebox menu gives that player a speaker item: two for
        // alice, one for bob while an operator.
        for (String player : List.of("alice", "alice", "bob")) {
            line(player + " use 0 64 0");
            line(player + " click 8");
            line(player + " close");
        }
        line("alice place 2 64 0");
        assertEquals(new Location(world(), 2, 64, 0), jukebox.getSpeakers().get(0).getNoteblock().getLocation());
        assertTrue(file("jukebox.yml").contains("x: 2.0"));
        Player bob = line("bob deop");
        // Once deopped, bob lacks midiplayer.speaker, so his placement is refused and no block
        // appears.
        line("bob place 3 64 0");
        assertEquals("Needed permission: midiplayer.speaker", last(bob));
        assertEquals(Material.AIR, world().getBlockAt(3, 64, 0).getType());
        line("alice look 0 64 0");
        line("alice /midiplayer remove");
        // With the jukebox removed, alice's second speaker item is refused, no block appears, and
        // her hand ends empty.
        line("alice place 4 64 0");
        assertEquals("The connected jukebox doesn't exist anymore", last(alice));
        assertEquals(Material.AIR, world().getBlockAt(4, 64, 0).getType());
        assertNull(alice.getInventory().getItemInMainHand());
    }

    @Test
    void registeredJukeboxesAndSpeakersCannotBeBrokenByHand() {
        jukebox("rock", 0, "a.mid");
        line("alice use 0 64 0");
        line("alice click 8");
        line("alice close");
        line("alice place 2 64 0");
        // Breaking by hand is refused for both registered blocks, which stay in place.
        line("alice break 0 64 0");
        assertEquals("This jukebox can be only broken by a command!", last(alice));
        line("alice break 2 64 0");
        assertEquals("This noteblock can only be broken by a command!", last(alice));
        assertEquals(Material.JUKEBOX, world().getBlockAt(0, 64, 0).getType());
        assertEquals(Material.NOTE_BLOCK, world().getBlockAt(2, 64, 0).getType());
    }
}
