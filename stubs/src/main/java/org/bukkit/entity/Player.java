package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for the game server's players: a name, a place, the block looked at, the menu open and
 * the items carried. An op holds every permission, others none. Messages are printed and kept.
 */
public class Player implements HumanEntity {
    final String name;
    public boolean op;
    Location location;
    public Block target;
    Inventory openInventory;
    final PlayerInventory inventory = new PlayerInventory();
    public final List<String> messages = Collections.synchronizedList(new ArrayList<>());

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message.replaceAll("§.", ""));
    }

    @Override
    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        this.location = location;
        System.out.printf("%s is at %s %s %s%n", name, location.x(), location.y(), location.z());
    }

    /**
     * The block set by looking at it, else the air block the given distance ahead.
     */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        return target != null ? target : location.add(0, 0, maxDistance).getBlock();
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    /**
     * A menu that is already open is closed first.
     */
    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
    }

    public void closeInventory() {
        Inventory closed = openInventory;
        if (closed == null) return;
        openInventory = null;
        Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
    }
}
