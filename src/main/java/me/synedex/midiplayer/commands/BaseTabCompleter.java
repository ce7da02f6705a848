/*
 * Suggests completions for /midiplayer. While the first word is typed, it offers each registered
 * subcommand name that starts with it. After that, it looks up the named subcommand and lets that
 * subcommand complete the remaining words.
 */
package me.synedex.midiplayer.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Completes the subcommand names of /midiplayer, then hands the rest to the chosen subcommand.
 */
public class BaseTabCompleter implements TabCompleter {
    CommandManager commandManager;

    public BaseTabCompleter(CommandManager commandManager) {
        this.commandManager = commandManager;
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String label, String[] args) {
        // One argument means the subcommand name itself is being typed, and an empty prefix
        // matches every name, in registration order.
        if (args.length == 1) {
            List<String> suggestions = new ArrayList<>();
            for (SubCommand subCommand : commandManager.getSubCommands()) {
                if (subCommand.getName().startsWith(args[0])) suggestions.add(subCommand.getName());
            }
            return suggestions;
        }
        SubCommand subCommand = commandManager.getSubCommand(args[0]);
        if (subCommand == null) return null;
        // The name is dropped, so the subcommand sees its own arguments from index 0.
        return subCommand.tabComplete(commandSender, command, label, Arrays.asList(args).subList(1, args.length));
    }
}
