/*
 * Removes the jukebox block or speaker noteblock that a player is looking at, within five blocks.
 * A jukebox is stopped, passed to PlaylistConfig.removeJukebox and replaced with air. A speaker is
 * traced to the jukebox that lists it, removed from that jukebox and replaced with air. Both paths
 * require the sender to be an owner or to hold midiplayer.remove.all, and any sender that is not a
 * player is ignored without a message.
 */
package me.synedex.midiplayer.commands.subcommands;

import java.util.List;

import me.synedex.midiplayer.MidiPlayer;
import me.synedex.midiplayer.commands.SubCommand;
import me.synedex.midiplayer.config.InfoMessage;
import me.synedex.midiplayer.config.PlaylistConfig;
import me.synedex.midiplayer.music.JukeBoxPlaylist;
import me.synedex.midiplayer.music.JukeboxSpeaker;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class DeleteJukeBoxCommand extends SubCommand {
    public DeleteJukeBoxCommand(Plugin plugin, String name, String description, String usage, String permission) {
        super(plugin, name, description, usage, permission);
    }

    @Override
    public void executeCommand(CommandSender commandSender, Command command, List<String> args) {
        if (!(commandSender instanceof Player)) return;
        Player player = (Player) commandSender;
        // A null set means only air is see-through; if nothing is hit within five blocks an air
        // block comes back, which matches neither lookup below.
        Block block = player.getTargetBlock(null, 5);

        // The map is keyed by the exact block location, so only the jukebox block itself matches,
        // not a neighbouring block.
        if (MidiPlayer.jukeBoxPlaylists.containsKey(block.getLocation())) {
            JukeBoxPlaylist jukeBoxPlaylist = MidiPlayer.jukeBoxPlaylists.get(block.getLocation());
            if (!jukeBoxPlaylist.isOwner(commandSender.getName()) && !commandSender.hasPermission("midiplayer.remove.all")) {
                commandSender.sendMessage(InfoMessage.COMMAND_SENDER_NOT_OWNER.getMessage());
                return;
            }
            // Playback is stopped before the jukebox is dropped from config, so no song keeps
            // running for a removed block.
            jukeBoxPlaylist.playlist.stop();
            PlaylistConfig.removeJukebox(jukeBoxPlaylist);
            block.setType(Material.AIR);
        } else {
            JukeboxSpeaker speaker = MidiPlayer.getSpeaker(block.getLocation());
            if (speaker != null) {
                // The jukebox that holds this speaker, since several jukeboxes can share a playlist
                // name.
                JukeBoxPlaylist jukeboxPlaylist = null;
                // No break, so the last jukebox listing the speaker wins; one is always found,
                // because getSpeaker returned this object from one of these lists.
                for (JukeBoxPlaylist jukebox : MidiPlayer.jukeBoxPlaylists.values()) {
                    if (jukebox.getSpeakers().contains(speaker)) jukeboxPlaylist = jukebox;
                }
                if (!jukeboxPlaylist.isOwner(commandSender.getName()) && !commandSender.hasPermission("midiplayer.remove.all")) {
                    commandSender.sendMessage(InfoMessage.COMMAND_SENDER_NOT_OWNER.getMessage());
                    return;
                }
                // Also saves the jukebox with its reduced speaker list.
                jukeboxPlaylist.removeSpeaker(speaker);
                block.setType(Material.AIR);
            } else {
                commandSender.sendMessage(InfoMessage.NOT_FACING_JUKEBOX.getMessage());
            }
        }
    }
}
