/*
 * Shows a nine-slot submenu with two on/off playlist options for one jukebox, and saves the
 * jukebox when the player leaves through openLast. Slot 0 toggles separate channels and slot 1
 * toggles jukebox muting; each click flips its option and then redraws both slots, so green
 * concrete marks an enabled option and red a disabled one.
 */
package me.synedex.midiplayer.inventory.jukebox;

import me.synedex.midiplayer.config.InfoMessage;
import me.synedex.midiplayer.config.PlaylistConfig;
import me.synedex.midiplayer.inventory.InventoryUtil;
import me.synedex.midiplayer.inventory.PlaylistInventory;
import me.synedex.midiplayer.midi.MidiOption;
import me.synedex.midiplayer.music.JukeBoxPlaylist;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class SelectOptionInventory extends PlaylistInventory {
    JukeBoxPlaylist jukeBoxPlaylist;
    public SelectOptionInventory(
            Player owner,
            PlaylistInventory lastInventory,
            JukeBoxPlaylist jukeBoxPlaylist
    ) {
        super(
                owner,
                Bukkit.createInventory(owner, 9,jukeBoxPlaylist.getPlaylist().getName()),
                lastInventory
        );
        this.jukeBoxPlaylist = jukeBoxPlaylist;
    }

    @Override
    public void updateView() {
        // Each option shows green concrete with a bold label when enabled and red concrete when
        // disabled.
        if (jukeBoxPlaylist.playlist.getOption(MidiOption.SEPARATE_CHANNELS)) {
            inventory.setItem(0, InventoryUtil.createItemStack(Material.GREEN_CONCRETE, "§2§lSeparate Channels"));
        }else {
            inventory.setItem(0, InventoryUtil.createItemStack(Material.RED_CONCRETE, "§4Separate Channels"));
        }

        if (jukeBoxPlaylist.playlist.getOption(MidiOption.MUTE_JUKEBOX)) {
            inventory.setItem(1, InventoryUtil.createItemStack(Material.GREEN_CONCRETE, "§2§lMute Jukebox"));
        }else {
            inventory.setItem(1, InventoryUtil.createItemStack(Material.RED_CONCRETE, "§4Mute Jukebox"));
        }
    }

    @Override
    public void openLast() {
        super.openLast();
        // Saving here persists every toggle made in this menu with one write on leaving, rather
        // than one per click.
        PlaylistConfig.saveJukebox(jukeBoxPlaylist);
    }

    @Override
    public void handleClick(InventoryClickEvent event) {
        switch (event.getSlot()) {
            case 0:
                jukeBoxPlaylist.playlist.setOption(
                        MidiOption.SEPARATE_CHANNELS,
                        !jukeBoxPlaylist.playlist.getOption(MidiOption.SEPARATE_CHANNELS)
                );

                break;
            case 1:
                jukeBoxPlaylist.playlist.setOption(
                        MidiOption.MUTE_JUKEBOX,
                        !jukeBoxPlaylist.playlist.getOption(MidiOption.MUTE_JUKEBOX)
                );
                // While the playlist plays, toggling mute sends the clicker the restart-to-apply
                // message; the separate-channels toggle sends none.
                if (jukeBoxPlaylist.playlist.isPlaying())
                    event.getWhoClicked().sendMessage(InfoMessage.RESTART_PLAYLIST_TO_APPLY.getMessage());
                break;
        }
        // The view is redrawn after every click, including clicks outside slots 0 and 1, which
        // change nothing.
        updateView();
    }
}
