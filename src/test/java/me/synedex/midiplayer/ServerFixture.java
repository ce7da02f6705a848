package me.synedex.midiplayer;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import me.synedex.midiplayer.music.JukeBoxPlaylist;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import stub.Console;

/**
 * Enables the plug-in in the server stand-in, in a temporary server folder whose midi/ holds two
 * songs, with the op alice; players act through console lines.
 */
public abstract class ServerFixture {
    @TempDir
    protected File folder;
    protected Server server;
    protected Console console;
    protected Player alice;

    @BeforeEach
    void start() throws Exception {
        File midi = new File(folder, "plugins/MidiPlayer/midi");
        midi.mkdirs();
        // Guitar (program 24) with a bass drum on channel 9 at 60 bpm, then 240 bpm from tick 480.
        writeSong(new File(midi, "a.mid"), new int[][]{{0, 0x51, 1000000}, {0, 0xC0, 24, 0}, {0, 0x90, 60, 100},
                {0, 0x99, 36, 100}, {240, 0x80, 60, 0}, {480, 0x51, 250000}, {960, 0x90, 64, 100}, {1200, 0x80, 64, 0}});
        // One piano note.
        writeSong(new File(midi, "b.mid"), new int[][]{{0, 0x90, 72, 100}, {480, 0x80, 72, 0}});
        enable();
    }

    protected void enable() throws Exception {
        server = new Server(folder);
        server.loadPlugin(getClass().getClassLoader());
        server.getScheduler().perform(server::enablePlugins);
        console = new Console(server);
        alice = server.join("alice");
        alice.op = true;
    }

    protected void restart() throws Exception {
        server.stop();
        enable();
    }

    @AfterEach
    void stop() throws IOException {
        server.stop();
    }

    /**
     * Each event is {tick, status, data1, data2}; status 0x51 sets the tempo to data1 microseconds
     * per quarter note.
     */
    protected static void writeSong(File file, int[][] events) throws Exception {
        Sequence sequence = new Sequence(Sequence.PPQ, 480);
        Track track = sequence.createTrack();
        for (int[] event : events) {
            int tempo = event[2];
            track.add(new MidiEvent(event[1] == 0x51
                    ? new MetaMessage(0x51, new byte[]{(byte) (tempo >> 16), (byte) (tempo >> 8), (byte) tempo}, 3)
                    : new ShortMessage(event[1], event[2], event[3]), event[0]));
        }
        MidiSystem.write(sequence, 0, file);
    }

    protected Player line(String line) {
        return console.handle(line);
    }

    protected static String last(Player player) {
        return player.messages.get(player.messages.size() - 1);
    }

    protected static List<String> menu(Player player) {
        return Console.menu(player);
    }

    /**
     * The slot of the first item in alice's menu whose name starts with the given text.
     */
    protected int slotOf(String name) {
        for (String item : menu(alice)) {
            if (item.split(" ", 3)[2].startsWith(name)) return Integer.parseInt(item.split(" ")[0]);
        }
        throw new AssertionError(name + " not in " + menu(alice));
    }

    /**
     * Creates the playlist with the songs through the menus and leaves alice in its menu.
     */
    protected void playlist(String name, String... songs) {
        line("alice /midiplayer new " + name);
        line("alice /midiplayer playlists");
        line("alice click " + slotOf(name));
        line("alice click 1");
        for (String song : songs) line("alice click " + slotOf(song));
        line("alice close");
    }

    /**
     * Creates the playlist and a jukebox of it at x 64 0, and closes the menus.
     */
    protected JukeBoxPlaylist jukebox(String name, int x, String... songs) {
        line("alice tp " + x + " 64 0");
        playlist(name, songs);
        line("alice click 13");
        line("alice close");
        line("alice close");
        return MidiPlayer.jukeBoxPlaylists.get(new Location(world(), x, 64, 0));
    }

    protected World world() {
        return server.getWorld("world");
    }

    protected List<String> sounds() {
        return world().sounds;
    }

    protected String file(String name) throws IOException {
        return Files.readString(new File(folder, "plugins/MidiPlayer/" + name).toPath());
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }
}
