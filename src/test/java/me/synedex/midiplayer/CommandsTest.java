/*
 * Drives /midiplayer through the test server. It checks that enabling creates the data files and
 * registers the command, then covers each subcommand's normal path, its usage and error replies
 * and what it writes to the YAML files. It also covers the permission check that stops every
 * subcommand before it runs.
 */
package me.synedex.midiplayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import me.synedex.midiplayer.midi.MidiOption;
import me.synedex.midiplayer.music.JukeBoxPlaylist;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerFixture {

    @Test
    void enableMakesTheFilesAndRegistersCommandAndListenersAndDisableStopsJukeboxes() throws Exception {
        for (String name : List.of("midi", "playlists.yml", "jukebox.yml", "config.yml")) {
            assertTrue(new File(folder, "plugins/MidiPlayer/" + name).exists(), name);
        }
        // A completion for a partial word shows the command and its tab completer are registered.
        assertEquals(List.of("owner"), server.tabComplete(alice, "midiplayer ow"));
        JukeBoxPlaylist jukebox = jukebox("rock", 0, "a.mid");
        line("alice use 0 64 0");
        line("alice click 4");
        assertTrue(jukebox.getPlaylist().isPlaying());
        // The jukebox object from before the restart must report stopped, which is how disabling
        // is checked.
        restart();
        assertFalse(jukebox.getPlaylist().isPlaying());
    }

    @Test
    void helpShowsItsPagesAndAnswersNoOrAnUnknownSubcommand() {
        // Six subcommands at five per page make two pages, so page 2 holds only the last one
        // registered, owner.
        line("alice /midiplayer help 2");
        assertEquals(List.of("§6MidiPlayer help, page 2 of 2", "§e/midiplayer owner add/remove <player> §7- Add or remove an owner"),
                alice.messages);
        // Page 3 is past the end and x is not a number; both reach the usage line, which lands at
        // indices 2 and 3 after the two lines of page 2.
        line("alice /midiplayer help 3");
        line("alice /midiplayer help x");
        assertEquals("Correct usage: /midiplayer help <page>", alice.messages.get(2));
        assertEquals(alice.messages.get(2), alice.messages.get(3));
        // No subcommand and an unknown one both fall back to help with no page, so page 1 prints a
        // header plus five entries ending with refresh, the fifth registered.
        for (String command : List.of("/midiplayer", "/midiplayer nothing")) {
            alice.messages.clear();
            line("alice " + command);
            assertEquals(6, alice.messages.size());
            assertEquals("§e/midiplayer refresh §7- Refreshes all jukeboxes", last(alice));
        }
    }

    @Test
    void newCreatesASavedPlaylistOnceAndNeedsAName() throws Exception {
        assertEquals("Playlist created", last(line("alice /midiplayer new rock")));
        assertTrue(MidiPlayer.playlists.containsKey("rock"));
        assertTrue(file("playlists.yml").contains("name: rock"));
        assertEquals("A playlist with this name already exists", last(line("alice /midiplayer new rock")));
        // A missing name gives the usage line rather than a playlist.
        assertEquals("Correct usage: /midiplayer new <name>", last(line("alice /midiplayer new")));
    }

    @Test
    void removeTakesTheFacedSpeakerOrJukeboxWithItsSpeakers() throws Exception {
        JukeBoxPlaylist jukebox = jukebox("rock", 0, "a.mid");
        JukeBoxPlaylist other = jukebox("rock", 10);
        line("alice use 0 64 0");
        line("alice click 8");
        line("alice click 8");
        line("alice close");
        line("alice place 2 64 0");
        line("alice place 3 64 0");
        line("alice use 10 64 0");
        line("alice click 8");
        line("alice close");
        line("alice place 12 64 0");
        // Facing 5 64 5, where nothing was set up, only answers with a message.
        line("alice look 5 64 5");
        assertEquals("You are not facing a jukebox or a speaker", last(line("alice /midiplayer remove")));
        line("alice look 2 64 0");
        // Removing the speaker at 2 64 0 clears its block and leaves the jukebox with one speaker,
        // the one at 3 64 0.
        line("alice /midiplayer remove");
        assertEquals(Material.AIR, world().getBlockAt(2, 64, 0).getType());
        assertEquals(1, jukebox.getSpeakers().size());
        line("alice look 12 64 0");
        line("alice /midiplayer remove");
        assertTrue(other.getSpeakers().isEmpty());
        line("alice look 0 64 0");
        // Removing the jukebox also clears its remaining speaker block, leaves only the other
        // jukebox in the map and deletes its entry from jukebox.yml.
        line("alice /midiplayer remove");
        assertEquals(List.of(other), List.copyOf(MidiPlayer.jukeBoxPlaylists.values()));
        assertEquals(Material.AIR, world().getBlockAt(0, 64, 0).getType());
        assertEquals(Material.AIR, world().getBlockAt(3, 64, 0).getType());
        assertFalse(file("jukebox.yml").contains(jukebox.getUuid().toString()));
    }

    @Test
    void ownerAddsOnlineAndRemovesExistingOwners() throws Exception {
        JukeBoxPlaylist jukebox = jukebox("rock", 0, "a.mid");
        line("bob deop");
        line("alice look 0 64 0");
        // Carol is never connected, so adding her fails as offline and removing her fails as not
        // an owner.
        assertEquals("That player is not online", last(line("alice /midiplayer owner add carol")));
        line("alice /midiplayer owner add bob");
        assertTrue(jukebox.isOwner("bob"));
        assertTrue(file("jukebox.yml").contains("- bob"));
        assertEquals("That player is not an owner of this jukebox", last(line("alice /midiplayer owner remove carol")));
        line("alice /midiplayer owner remove bob");
        assertFalse(jukebox.isOwner("bob"));
        assertEquals("Correct usage: /midiplayer owner add/remove <player>", last(line("alice /midiplayer owner add")));
    }

    @Test
    void refreshRebindsJukeboxesToTheCurrentPlaylistStoppedWithTheirOptions() {
        JukeBoxPlaylist jukebox = jukebox("rock", 0, "a.mid");
        JukeBoxPlaylist other = jukebox("rock", 10);
        line("alice use 0 64 0");
        line("alice click 6");
        line("alice click 4");
        // Through the playlist menu b.mid is added to the stored rock playlist, while the jukebox
        // keeps its own copy with only a.mid until refresh.
        line("alice /midiplayer playlists");
        line("alice click " + slotOf("rock"));
        line("alice click 1");
        line("alice click " + slotOf("b.mid"));
        assertEquals(List.of("a.mid"), jukebox.getPlaylist().getSongNames());
        // Refresh rebinds the jukebox to the current songs and leaves it stopped, while each
        // jukebox keeps its own looping option: on for the first, off for the other.
        assertEquals("All jukeboxes were refreshed", last(line("alice /midiplayer refresh")));
        assertEquals(List.of("a.mid", "b.mid"), jukebox.getPlaylist().getSongNames());
        assertFalse(jukebox.getPlaylist().isPlaying());
        assertTrue(jukebox.getPlaylist().getOption(MidiOption.LOOPING));
        assertFalse(other.getPlaylist().getOption(MidiOption.LOOPING));
    }

    @Test
    void tabCompletesSubcommandsThenOwnerActions() {
        assertEquals(List.of("help", "playlists", "new", "remove", "refresh", "owner"), server.tabComplete(alice, "midiplayer "));
        assertEquals(List.of("remove", "refresh"), server.tabComplete(alice, "midiplayer re"));
        assertEquals(List.of("add", "remove"), server.tabComplete(alice, "midiplayer owner "));
        // After the owner action, and for new, there is nothing to suggest, so null comes back.
        assertNull(server.tabComplete(alice, "midiplayer owner add "));
        assertNull(server.tabComplete(alice, "midiplayer new "));
    }

    @Test
    void everySubcommandNeedsItsPermission() {
        // Bob lacks the permissions, so even the help fallback is refused, naming midiplayer.help.
        Player bob = line("bob /midiplayer");
        assertEquals("You are missing the permission: midiplayer.help", last(bob));
        for (String name : List.of("help", "playlists", "new", "remove", "refresh", "owner")) {
            line("bob /midiplayer " + name + " x");
            assertEquals("You are missing the permission: midiplayer." + name, last(bob));
        }
        // Refused subcommands never ran: no playlist exists and no menu opened.
        assertTrue(MidiPlayer.playlists.isEmpty());
        assertNull(bob.getOpenInventory());
    }
}
