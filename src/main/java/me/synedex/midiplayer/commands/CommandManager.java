package me.synedex.midiplayer.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.synedex.midiplayer.config.InfoMessage;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * Executor of /midiplayer: the first argument picks the subcommand, which runs with the rest.
 */
public class CommandManager implements CommandExecutor {
    Plugin plugin;
    // Keyed by name, in the order of registration, which is also the order of the help pages.
    Map<String, SubCommand> subCommands = new LinkedHashMap<>();

    public CommandManager(Plugin plugin) {
        this.plugin = plugin;
    }

    public void registerCommand(SubCommand subCommand) {
        subCommands.put(subCommand.getName(), subCommand);
    }

    public List<SubCommand> getSubCommands() {
        return new ArrayList<>(subCommands.values());
    }

    public SubCommand getSubCommand(String name) {
        return subCommands.get(name);
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // No subcommand, or an unknown one, shows the help.
        SubCommand subCommand = args.length == 0 ? null : getSubCommand(args[0]);
        if (subCommand == null) {
            subCommand = getSubCommand("help");
            args = new String[]{"help"};
        }
        if (!commandSender.hasPermission(subCommand.getPermission())) {
            commandSender.sendMessage(InfoMessage.MISSING_PERMISSION.getMessage() + subCommand.getPermission());
            return true;
        }
        subCommand.executeCommand(commandSender, command, Arrays.asList(args).subList(1, args.length));
        return true;
    }
}
