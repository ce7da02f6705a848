/*
 * Paged menu of one playlist's songs. Clicking a song removes it from the playlist in memory. The
 * change is written to playlists.yml only when the player goes back through openLast.
 */
package me.synedex.midiplayer.inventory;

import java.util.List;

import me.synedex.midiplayer.config.PlaylistConfig;
import me.synedex.midiplayer.midi.MidiSong;
import me.synedex.midiplayer.music.Playlist;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class RemoveSongInventory extends PageInventory<MidiSong> {
    Playlist playlist;

    public RemoveSongInventory(Player owner, PlaylistInventory lastInventory, Playlist playlist) {
        super(owner, lastInventory, playlist.getSongs());
        this.playlist = playlist;
    }

    @Override
    public void updateView() {
        super.updateView();
        List<MidiSong> values = getCurrentValues();
        for (MidiSong value : values){
            inventory.setItem(values.indexOf(value),InventoryUtil.createItemStack(Material.PAPER, String.format("§l%s", value.getSongName())));
        }
    }

    @Override
    public void handleClick(InventoryClickEvent event) {
        super.handleClick(event);
        // Arrow slots were handled by the page turn and are not song indices.
        if(event.getSlot() == 45 || event.getSlot() == 53)return;
        if(event.getCurrentItem() == null)return;
        // The clicked slot indexes the current page list that updateView drew into slots 0 to 44.
        playlist.removeSong(getCurrentValues().get(event.getSlot()));
        updateView();
    }

    @Override
    public void openLast() {
        super.openLast();
        // Saving after returning persists every removal made while this menu was open; closing the
        // menu any other way skips this save.
        PlaylistConfig.savePlaylist(playlist);
    }
}
