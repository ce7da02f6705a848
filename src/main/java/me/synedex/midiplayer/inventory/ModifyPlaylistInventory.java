/*
 * Edit menu for one playlist, with fixed buttons in a 27-slot chest. Slots 1, 19 and 10 open child
 * menus for adding songs, removing songs and listing jukeboxes, each with this menu as its
 * predecessor. Slot 13 places a jukebox, and slot 26 deletes the playlist.
 */
package me.synedex.midiplayer.inventory;

import me.synedex.midiplayer.MidiPlayer;
import me.synedex.midiplayer.config.PlaylistConfig;
import me.synedex.midiplayer.music.JukeBoxPlaylist;
import me.synedex.midiplayer.music.Playlist;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class ModifyPlaylistInventory extends PlaylistInventory {

    Playlist playlist;

    public ModifyPlaylistInventory(Player owner, PlaylistInventory lastInventory, Playlist playlist) {
        // The chest title is the playlist name.
        super(owner, Bukkit.createInventory(owner, 27, playlist.getName()), lastInventory);
        this.playlist = playlist;
    }

    public void updateView() {
        // The chest is cleared first, so redrawing never leaves stale items behind.
        inventory.clear();
        inventory.setItem(1, InventoryUtil.createItemStack(Material.JUKEBOX, "§l§2Add Song"));
        inventory.setItem(19, InventoryUtil.createItemStack(Material.JUKEBOX, "§l§4Remove Song"));
        inventory.setItem(13, InventoryUtil.createItemStack(Material.GREEN_STAINED_GLASS_PANE, "§2§lCreate JukeBox"));
        inventory.setItem(26, InventoryUtil.createItemStack(Material.BARRIER, "§l§4Delete Playlist"));
        inventory.setItem(10, InventoryUtil.createItemStack(Material.MAP, "§e§lJukeboxes"));
    }

    @Override
    public void handleClick(InventoryClickEvent event) {
        switch (event.getSlot()) {
            case 10 -> {
                SelectJukeboxInventory selectJukeboxInventory = new SelectJukeboxInventory(owner, this);
                open(selectJukeboxInventory);
            }
            case 1 -> {
                AddSongInventory addSongInventory = new AddSongInventory(owner, this, playlist);
                open(addSongInventory);
            }
            case 19 -> {
                RemoveSongInventory removeSongInventory = new RemoveSongInventory(owner, this, playlist);
                open(removeSongInventory);
            }
            case 13 -> {
                // The jukebox is placed at the block where the clicking player stands.
                Block block = event.getWhoClicked().getLocation().getBlock();
                // Only one jukebox may be registered per block location; a second click on the
                // same spot does nothing.
                if (MidiPlayer.jukeBoxPlaylists.containsKey(block.getLocation())) return;
                block.setType(Material.JUKEBOX);
                // Each jukebox plays its own copy, with the jukebox location set on the copy, so
                // one playlist can back several jukeboxes.
                Playlist cloned = playlist.copy();
                cloned.setLocation(block.getLocation());
                JukeBoxPlaylist jukeBoxPlaylist = new JukeBoxPlaylist(cloned, block);
                // The jukebox is registered in the map here because saveJukebox only writes the
                // file.
                MidiPlayer.jukeBoxPlaylists.put(block.getLocation(), jukeBoxPlaylist);
                PlaylistConfig.saveJukebox(jukeBoxPlaylist);
            }
            case 26 -> {
                // This removes only the playlists.yml entry and the playlist map entry; the
                // jukebox map and file are not touched by this call.
                PlaylistConfig.removePlaylist(playlist);
                close();
            }
        }
    }
}
