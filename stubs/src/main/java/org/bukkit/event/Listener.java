package org.bukkit.event;

/**
 * Stand-in for the game server's event listeners.
 */
public interface Listener {
}
