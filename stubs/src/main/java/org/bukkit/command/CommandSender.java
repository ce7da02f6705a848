package org.bukkit.command;

/**
 * Stand-in for the game server's command senders.
 */
public interface CommandSender {
    String getName();

    void sendMessage(String message);

    boolean hasPermission(String permission);
}
