package org.bukkit.command;

import java.util.List;

/**
 * Stand-in for the game server's tab completers.
 */
public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
