package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the game server's static entry point: it hands out the running stand-in server.
 */
public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static Inventory createInventory(Player owner, int size, String title) {
        return new Inventory(size, title);
    }
}
