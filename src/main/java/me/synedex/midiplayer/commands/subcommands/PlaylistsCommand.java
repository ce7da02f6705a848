package me.synedex.midiplayer.commands.subcommands;

import java.util.List;

import me.synedex.midiplayer.commands.SubCommand;
import me.synedex.midiplayer.inventory.MainInventory;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Opens the playlist menu.
 */
public class PlaylistsCommand extends SubCommand {
    public PlaylistsCommand(Plugin plugin, String name, String description, String usage, String permission) {
        super(plugin, name, description, usage, permission);
    }

    @Override
    public void executeCommand(CommandSender commandSender, Command command, List<String> args) {
        if (!(commandSender instanceof Player)) return;
        // The playlist menu is the first menu, so it has no last inventory to go back to.
        MainInventory mainInventory = new MainInventory((Player) commandSender, null);
        mainInventory.open();
    }
}
