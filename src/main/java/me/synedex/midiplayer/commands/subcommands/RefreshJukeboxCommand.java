/*
 * The loop goes through every registered jukebox, replaces its playlist only when the map still
 * holds a playlist of that name, and then sends the sender a single completion message.
 */
package me.synedex.midiplayer.commands.subcommands;

import java.util.List;
import java.util.Map;

import me.synedex.midiplayer.MidiPlayer;
import me.synedex.midiplayer.commands.SubCommand;
import me.synedex.midiplayer.config.InfoMessage;
import me.synedex.midiplayer.midi.MidiOption;
import me.synedex.midiplayer.music.JukeBoxPlaylist;
import me.synedex.midiplayer.music.Playlist;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * Rebinds every jukebox to its own copy of the current Playlist of the same name in
 * MidiPlayer.playlists.
 * Refreshed playlists are left stopped.
 */
public class RefreshJukeboxCommand extends SubCommand {
    public RefreshJukeboxCommand(Plugin plugin, String name, String description, String usage, String permission) {
        super(plugin, name, description, usage, permission);
    }

    @Override
    public void executeCommand(CommandSender commandSender, Command command, List<String> args) {
        for (JukeBoxPlaylist playlist : MidiPlayer.jukeBoxPlaylists.values()) {
            // A jukebox whose playlist name is no longer in the map is skipped entirely and keeps
            // playing if it was.
            if (MidiPlayer.playlists.containsKey(playlist.getPlaylist().getName())){
                playlist.playlist.stop();

                // Swap in the current playlist definition, keeping location and options
                Map<MidiOption, Boolean> options = playlist.playlist.getPlaylistOptions();
                // copy() keeps jukeboxes that share a name from sharing one Playlist object and
                // its play state.
                Playlist newPlaylist = MidiPlayer.playlists.get(playlist.getPlaylist().getName()).copy();
                newPlaylist.setLocation(playlist.getJukeBox().getLocation());
                newPlaylist.setPlaylistOptions(options);
                playlist.setPlaylist(newPlaylist);
            }
        }
        // Sent on every run, even when no jukebox was changed.
        commandSender.sendMessage(InfoMessage.REFRESH_DONE_MESSAGE.getMessage());
    }
}
