package me.synedex.midiplayer.commands;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * One subcommand of /midiplayer, run by the CommandManager once the sender holds its permission.
 */
public abstract class SubCommand {
    protected Plugin plugin;
    protected String name;
    protected String description;
    protected String usage;
    protected String permission;

    public SubCommand(Plugin plugin, String name, String description, String usage, String permission) {
        this.plugin = plugin;
        this.name = name;
        this.description = description;
        this.usage = usage;
        this.permission = permission;
    }

    /**
     * @param args The arguments after the subcommand name
     */
    public abstract void executeCommand(CommandSender commandSender, Command command, List<String> args);

    /**
     * @param args The arguments after the subcommand name
     * @return The suggestions for the last argument, or null when there are none
     */
    public List<String> tabComplete(CommandSender commandSender, Command command, String label, List<String> args) {
        return null;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUsage() {
        return usage;
    }

    public String getPermission() {
        return permission;
    }
}
