/*
 * Paged menu that lists every playlist by name. Clicking an entry opens ModifyPlaylistInventory
 * for that playlist, with this menu as its predecessor.
 */
package me.synedex.midiplayer.inventory;

import java.util.List;

import me.synedex.midiplayer.MidiPlayer;
import me.synedex.midiplayer.music.Playlist;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MainInventory extends PageInventory<Playlist>{


    public MainInventory(Player owner, PlaylistInventory lastInventory) {
        // The playlist list is taken once, when the menu is built.
        super(owner, lastInventory, MidiPlayer.getPlaylists());
    }

    @Override
    public void updateView() {
        super.updateView();
        List<Playlist> values = getCurrentValues();
        for(Playlist value : values){
            inventory.setItem(values.indexOf(value), InventoryUtil.createItemStack(Material.PAPER, String.format("§l%s", value.getName())));
        }
    }

    @Override
    public void handleClick(InventoryClickEvent event) {
        super.handleClick(event);
        // The arrow slots were already handled by the page turn in super.handleClick and must not
        // be read as a playlist index.
        if(event.getSlot() == 45 || event.getSlot() == 53)return;
        List<Playlist> values = getCurrentValues();
        if(event.getCurrentItem() == null)return;
        // The slot number indexes the current page list, which updateView drew into slots 0 to 44
        // in order.
        ModifyPlaylistInventory modifyPlaylistInventory = new ModifyPlaylistInventory(owner,this,values.get(event.getSlot()));
        modifyPlaylistInventory.open();
    }
}
