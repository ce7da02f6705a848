/*
 * Adds or removes a name in the owner list of the jukebox block the player is looking at. The
 * command needs an action and a player name, a targeted jukebox within five blocks, and a sender
 * who is an owner or holds midiplayer.owner.all. Adding requires the named player to be online,
 * while removing only requires the name to already be an owner. Tab completion offers the two
 * actions for the first argument.
 */
package me.synedex.midiplayer.commands.subcommands;

import java.util.ArrayList;
import java.util.List;

import me.synedex.midiplayer.MidiPlayer;
import me.synedex.midiplayer.commands.SubCommand;
import me.synedex.midiplayer.config.InfoMessage;
import me.synedex.midiplayer.music.JukeBoxPlaylist;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class OwnerCommand extends SubCommand {
    public OwnerCommand(Plugin plugin, String name, String description, String usage, String permission) {
        super(plugin, name, description, usage, permission);
    }

    @Override
    public void executeCommand(CommandSender commandSender, Command command, List<String> args) {
        if (! (commandSender instanceof Player)) return;

        // args excludes the subcommand word, e.g. "/midiplayer owner add Steve" gives ["add",
        // "Steve"], size 2.
        if (args.size() < 2) {
            commandSender.sendMessage("Correct usage: " + usage);
            return;
        }
        Player player = (Player) commandSender;
        Block block = player.getTargetBlock(null, 5);

        if (!MidiPlayer.jukeBoxPlaylists.containsKey(block.getLocation())) {
            commandSender.sendMessage(InfoMessage.NOT_FACING_JUKEBOX.getMessage());
            return;
        }
        //Getting the JukeboxPlaylist
        JukeBoxPlaylist jukeBoxPlaylist = MidiPlayer.jukeBoxPlaylists.get(block.getLocation());
        // Looked up before the permission check but used only by "add"; it is null when no online
        // player has that name.
        Player ownerPlayer = Bukkit.getServer().getPlayer(args.get(1));

        if (!jukeBoxPlaylist.isOwner(commandSender.getName()) && !commandSender.hasPermission("midiplayer.owner.all")) {
            commandSender.sendMessage(InfoMessage.COMMAND_SENDER_NOT_OWNER.getMessage());
            return;
        }


        if (args.get(0).equals("add")) {
            // The name is stored as typed, not as the online player's own name, so later isOwner
            // checks use that exact string.
            if (ownerPlayer == null) {
                commandSender.sendMessage(InfoMessage.PLAYER_NOT_ONLINE.getMessage());
                return;
            }
            jukeBoxPlaylist.addOwner(args.get(1));
        } else if (args.get(0).equals("remove")) {
            // Removal works for offline players too, since it only checks the stored name.
            if (!jukeBoxPlaylist.isOwner(args.get(1))) {
                commandSender.sendMessage(InfoMessage.PLAYER_NOT_OWNER.getMessage());
                return;
            }
            jukeBoxPlaylist.removeOwner(args.get(1));
        } else {
            // Any first argument other than "add" or "remove" ends here, after the ownership check
            // has already passed.
            commandSender.sendMessage("Current usage: " + usage);
        }
    }

    @Override
    public List<String> tabComplete(CommandSender commandSender, Command command, String label, List<String> args) {
        // Suggestions are given only while the first argument is typed; later positions return
        // null.
        if (args.size() == 1) {
            List<String> suggestions = new ArrayList<>();
            suggestions.add("add");
            suggestions.add("remove");
            return suggestions;
        }
            return null;
    }
}
