/*
 * Paged menu of every registered jukebox, each shown with its block coordinates and world.
 * Clicking one closes the menu and teleports the player onto that jukebox.
 */
package me.synedex.midiplayer.inventory;

import java.util.ArrayList;
import java.util.List;

import me.synedex.midiplayer.MidiPlayer;
import me.synedex.midiplayer.music.JukeBoxPlaylist;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SelectJukeboxInventory extends PageInventory<JukeBoxPlaylist>{


    public SelectJukeboxInventory(Player owner, PlaylistInventory lastInventory) {
        // The map values are copied into a list when the menu is built, so jukeboxes added later
        // appear only after the menu is reopened.
        super(owner, lastInventory, new ArrayList<>(MidiPlayer.jukeBoxPlaylists.values()));
    }

    @Override
    public void updateView() {
        super.updateView();
        List<JukeBoxPlaylist> playlists = getCurrentValues();
        for(JukeBoxPlaylist playlist:playlists){
            ItemStack jukeboxItem = InventoryUtil.createItemStack(Material.JUKEBOX, "§eCLick to TP");
            ItemMeta jukeboxMeta = jukeboxItem.getItemMeta();
            List<String> lore = new ArrayList<>();
            // The coordinates are block coordinates, so they are whole numbers.
            lore.add(String.format("§8x: %s | y: %s | z: %s", playlist.getJukeBox().getX(), playlist.getJukeBox().getY(), playlist.getJukeBox().getZ()));
            lore.add(String.format("§8World: %s", playlist.getJukeBox().getWorld().getName()));
            jukeboxMeta.setLore(lore);
            jukeboxItem.setItemMeta(jukeboxMeta);
            inventory.setItem(playlists.indexOf(playlist), jukeboxItem);
        }
    }

    @Override
    public void handleClick(InventoryClickEvent event) {
        super.handleClick(event);
        if(event.getSlot() == 45 || event.getSlot() == 53)return;
        if(event.getCurrentItem() == null)return;
        // The menu is closed before the teleport.
        close();
        // The target is one block above the jukebox, so the player lands standing on it.
        owner.teleport(getCurrentValues().get(event.getSlot()).getJukeBox().getLocation().add(0,1,0));
    }
}
