package me.synedex.midiplayer.listeners;

import me.synedex.midiplayer.MidiPlayer;
import me.synedex.midiplayer.inventory.PlaylistInventory;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * Hands clicks in a player's active menu to that menu, and takes the player back one menu when
 * they close it themselves.
 */
public class InventoryListener implements Listener {
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        PlaylistInventory playlistInventory = MidiPlayer.activeInventories.get(event.getWhoClicked());
        // Only clicks in the menu itself count, not those in the player's own inventory below it.
        if (playlistInventory == null || event.getClickedInventory() != playlistInventory.inventory) return;
        // Cancelling keeps the menu's items from being taken.
        event.setCancelled(true);
        playlistInventory.handleClick(event);
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        PlaylistInventory playlistInventory = MidiPlayer.activeInventories.get(event.getPlayer());
        // Closes that the plugin causes while swapping or closing menus are left alone.
        if (playlistInventory == null || playlistInventory.isClosedByPlugin()) return;
        playlistInventory.openLast();
    }
}
