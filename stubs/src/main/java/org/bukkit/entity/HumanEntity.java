package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for the game server's human entities.
 */
public interface HumanEntity extends CommandSender {
    Location getLocation();
}
