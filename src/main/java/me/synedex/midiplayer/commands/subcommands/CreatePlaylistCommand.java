/*
 * Creates a named playlist with no songs, anchored at the player's location when the command runs.
 * Senders that are not players are ignored silently, a missing name gets the usage line, and a
 * name already in MidiPlayer.playlists is refused before anything is saved.
 */
package me.synedex.midiplayer.commands.subcommands;

import java.util.List;

import me.synedex.midiplayer.MidiPlayer;
import me.synedex.midiplayer.commands.SubCommand;
import me.synedex.midiplayer.config.InfoMessage;
import me.synedex.midiplayer.config.PlaylistConfig;
import me.synedex.midiplayer.music.Playlist;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Creates an empty playlist at the player's location and saves it to playlists.yml.
 */
public class CreatePlaylistCommand extends SubCommand {
    public CreatePlaylistCommand(Plugin plugin, String name, String description, String usage, String permission) {
        super(plugin, name, description, usage, permission);
    }

    @Override
    public void executeCommand(CommandSender commandSender, Command command, List<String> args) {
        if (!(commandSender instanceof Player)) return;
        Player player = (Player) commandSender;

        // args[0] is the playlist name.
        if (args.isEmpty()) {
            commandSender.sendMessage("Correct usage: " + usage);
            return;
        }
        // Only the first argument is used, and this check is what makes a second /midiplayer new
        // with the same name answer with the already-exists message instead of saving again.
        if (MidiPlayer.playlists.containsKey(args.get(0))) {
            commandSender.sendMessage(InfoMessage.PLAYLIST_ALREADY_EXISTS.getMessage());
            return;
        }
        PlaylistConfig.savePlaylist(new Playlist(args.get(0), player.getLocation()));
        commandSender.sendMessage(InfoMessage.PLAYLIST_CREATED.getMessage());
    }
}
