package org.bukkit.command;

/**
 * Stand-in for the game server's command executors.
 */
public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
