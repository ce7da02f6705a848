package me.synedex.midiplayer.inventory;

import me.synedex.midiplayer.MidiPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public abstract class PlaylistInventory{

    public Player owner;
    public Inventory inventory;

    PlaylistInventory lastInventory;

    /**
     * Set while the plugin itself closes or swaps inventories, so isClosedByPlugin can tell those
     * closes apart from the player closing.
     */
    boolean closedByPlugin = false;


    public PlaylistInventory(Player owner, Inventory inventory, PlaylistInventory lastInventory) {
        this.owner = owner;
        this.inventory = inventory;
        this.lastInventory = lastInventory;
    }

    public abstract void updateView();

    public abstract void handleClick(InventoryClickEvent event);

    /**
     * Closes the inventory and removes the inventory from the register if it doesnt have a predecessor
     */
    public void close() {
        closedByPlugin = true;
        // Only a root inventory is removed from the register, so a child leaves its owner's entry
        // in place.
        if(lastInventory == null) MidiPlayer.activeInventories.remove(owner);
        owner.closeInventory();
        closedByPlugin = false;
    }

    /**
     * Refreshes and opens this inventory for its owner and registers it
     */

    public void open() {
        // Runs on the next server tick, and the flag covers the close that openInventory causes on
        // a view that is already open.
        Bukkit.getScheduler().runTask(MidiPlayer.plugin,()->{
            closedByPlugin = true;
            updateView();
            owner.openInventory(inventory);
            MidiPlayer.activeInventories.put(owner,this);
            closedByPlugin = false;
        });
    }

    /**
     * Closes the current Inventory and opens the new PlaylistInventory
     *
     * @param playlistInventory PlaylistInventory which gets opened
     */
    public void open(PlaylistInventory playlistInventory) {
        Bukkit.getScheduler().runTask(MidiPlayer.plugin,()->{
            closedByPlugin = true;
            owner.closeInventory();
            playlistInventory.updateView();
            owner.openInventory(playlistInventory.inventory);
            MidiPlayer.activeInventories.put(owner,playlistInventory);
            closedByPlugin = false;
        });
    }

    /**
     * Closes the current Inventory and opens the previous one, or just closes it if there is none
     */
    public void openLast() {
        // lastInventory.open() is deferred to the next tick, so the flag is false again before the
        // previous menu reappears.
        closedByPlugin = true;
        if(lastInventory == null){
            close();
            MidiPlayer.activeInventories.remove(owner);
            return;
        }
        owner.closeInventory();
        lastInventory.open();
        closedByPlugin = false;
    }

    public boolean isClosedByPlugin() {
        return closedByPlugin;
    }

}
