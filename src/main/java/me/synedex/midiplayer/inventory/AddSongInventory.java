/*
 * Paged menu of every song from MidiPlayer.getSongs, for adding songs to one playlist. Songs
 * already in the playlist show as a red pane and cannot be picked. A click on any other entry adds
 * the song, saves the playlist to playlists.yml and redraws, so that entry turns red.
 */
package me.synedex.midiplayer.inventory;

import java.util.List;

import me.synedex.midiplayer.MidiPlayer;
import me.synedex.midiplayer.config.PlaylistConfig;
import me.synedex.midiplayer.music.Playlist;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class AddSongInventory extends PageInventory<String>{

    Playlist playlist;

    public AddSongInventory(Player owner, PlaylistInventory lastInventory, Playlist playlist) {
        super(owner, lastInventory, MidiPlayer.getSongs());
        this.playlist = playlist;

    }

    @Override
    public void updateView() {
        super.updateView();
        List<String> songNames = getCurrentValues();
        List<String> songsInPlaylist = playlist.getSongNames();
        for(String songName:songNames) {
            if(songsInPlaylist.contains(songName)){
                // The slot is the song's position in the current page list, for example the third
                // song on the page goes to slot 2.
                inventory.setItem(songNames.indexOf(songName), InventoryUtil.createItemStack(Material.RED_STAINED_GLASS_PANE, "§lAlready in Playlist"));
            }else{
                inventory.setItem(songNames.indexOf(songName),InventoryUtil.createItemStack(Material.PAPER, String.format("§l%s", songName)));
            }
        }
    }

    @Override
    public void handleClick(InventoryClickEvent event) {
        super.handleClick(event);
        if(event.getCurrentItem() == null)return;
        // Red and green panes cover both the page arrows in slots 45 and 53 and the songs already
        // added, so this one check skips all of them.
        if(event.getCurrentItem().getType() == Material.RED_STAINED_GLASS_PANE || event.getCurrentItem().getType() == Material.GREEN_STAINED_GLASS_PANE)return;
        List<String> songNames = getCurrentValues();
        // The clicked slot indexes the current page list, which works because updateView placed
        // the songs in slots 0 to 44 in list order.
        playlist.addSong(songNames.get(event.getSlot()));
        PlaylistConfig.savePlaylist(playlist);
        updateView();
    }
}
