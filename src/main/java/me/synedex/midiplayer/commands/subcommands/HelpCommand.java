/*
 * Prints a header naming the page and page count, then up to five usage-and-description lines from
 * the manager's subcommands, in registration order. A missing page number means page 1, which is
 * also what the manager's help fallback gets.
 */
package me.synedex.midiplayer.commands.subcommands;

import java.util.List;

import me.synedex.midiplayer.commands.CommandManager;
import me.synedex.midiplayer.commands.SubCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/**
 * Lists the subcommands with their usage and description, a page at a time.
 */
public class HelpCommand extends SubCommand {
    static final int PAGE_SIZE = 5;

    public HelpCommand(Plugin plugin, String name, String description, String usage, String permission) {
        super(plugin, name, description, usage, permission);
    }

    @Override
    public void executeCommand(CommandSender commandSender, Command command, List<String> args) {
        // The subcommands are those of the manager that runs this command.
        List<SubCommand> subCommands = ((CommandManager) ((PluginCommand) command).getExecutor()).getSubCommands();
        // Ceiling division: six subcommands give (6 + 4) / 5 = 2 pages, and none give 0, so every
        // page number then fails the range check.
        int pages = (subCommands.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int page;
        try {
            page = args.isEmpty() ? 1 : Integer.parseInt(args.get(0));
        } catch (NumberFormatException e) {
            // A non-number becomes 0 so the range check below sends the usage line.
            page = 0;
        }
        if (page < 1 || page > pages) {
            commandSender.sendMessage("Correct usage: " + usage);
            return;
        }
        commandSender.sendMessage(String.format("§6MidiPlayer help, page %s of %s", page, pages));
        // Page 2 of six entries takes indices 5 to min(10, 6) = 6, the single last entry.
        for (SubCommand subCommand : subCommands.subList((page - 1) * PAGE_SIZE, Math.min(page * PAGE_SIZE, subCommands.size()))) {
            commandSender.sendMessage(String.format("§e%s §7- %s", subCommand.getUsage(), subCommand.getDescription()));
        }
    }
}
