/*
 * Shows a nine-slot control panel for one jukebox playlist and turns clicks on its slots into
 * playlist commands. updateView redraws each slot from the playlist's playing, paused and looping
 * state, and handleClick dispatches on the clicked slot number, so the slot indices in both
 * methods must stay in step. Shuffle, skip, play/stop and pause/resume close the menu after
 * acting, while the looping toggle redraws in place. Slot 0 opens the option submenu with this
 * menu as its parent, and slot 8 gives the player a note block tagged with the jukebox's UUID,
 * which BlockListener reads back when that block is placed.
 */
package me.synedex.midiplayer.inventory.jukebox;

import java.util.ArrayList;
import java.util.List;

import me.synedex.midiplayer.MidiPlayer;
import me.synedex.midiplayer.config.InfoMessage;
import me.synedex.midiplayer.inventory.InventoryUtil;
import me.synedex.midiplayer.inventory.PlaylistInventory;
import me.synedex.midiplayer.midi.MidiOption;
import me.synedex.midiplayer.midi.MidiSong;
import me.synedex.midiplayer.music.JukeBoxPlaylist;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class JukeboxInventory extends PlaylistInventory {
    /**
     * The jukebox whose inner playlist every slot reads and controls; it is set once, in the
     * constructor.
     */
    JukeBoxPlaylist jukeBoxPlaylist;
    public JukeboxInventory(Player owner, PlaylistInventory lastInventory, JukeBoxPlaylist jukeBoxPlaylist) {
        // Nine slots give exactly the indices 0 to 8 that updateView fills and handleClick
        // switches on; the title is the playlist's name.
        super(
                owner,
                Bukkit.createInventory(owner, 9, jukeBoxPlaylist.getPlaylist().getName()),
                lastInventory
        );
        this.jukeBoxPlaylist = jukeBoxPlaylist;
    }

    @Override
    public void updateView() {
        // Slot 4 offers Stop while playing and Play otherwise, matching the two branches of case 4
        // in handleClick.
        if (jukeBoxPlaylist.playlist.isPlaying()) inventory.setItem(4, InventoryUtil.createItemStack(Material.RED_STAINED_GLASS_PANE, "§4§lStop"));
        else inventory.setItem(4, InventoryUtil.createItemStack(Material.GREEN_STAINED_GLASS_PANE, "§2§lPlay"));

        // Slot 5 shows a grey filler when nothing plays, because case 5 ignores clicks in that
        // state; otherwise it offers whichever of Resume or Pause would change the current state.
        if (!jukeBoxPlaylist.playlist.isPlaying()) inventory.setItem(5, InventoryUtil.createItemStack(Material.GRAY_STAINED_GLASS_PANE, "§8///"));
        else if (jukeBoxPlaylist.playlist.isPaused()) inventory.setItem(5, InventoryUtil.createItemStack(Material.ARROW, "§lResume"));
        else inventory.setItem(5, InventoryUtil.createItemStack(Material.LADDER, "§lPause"));

        if (jukeBoxPlaylist.playlist.getOption(MidiOption.LOOPING)) inventory.setItem(6, InventoryUtil.createItemStack(Material.GREEN_CONCRETE, "§2§lLooping"));
        else inventory.setItem(6, InventoryUtil.createItemStack(Material.STONE, "§8Looping"));


        // Skip is offered only while playing, matching the early return in case 3.
        if (jukeBoxPlaylist.playlist.isPlaying()) inventory.setItem(3, InventoryUtil.createItemStack(Material.TROPICAL_FISH, "§lSkip"));
        else inventory.setItem(3, InventoryUtil.createItemStack(Material.GRAY_STAINED_GLASS_PANE, "§8///"));

        inventory.setItem(2, InventoryUtil.createItemStack(Material.SPONGE, "§lShuffle"));

        inventory.setItem(8, InventoryUtil.createItemStack(Material.NOTE_BLOCK,"§lGet Speaker"));
        ItemStack nowPlaying = InventoryUtil.createItemStack(Material.WHITE_STAINED_GLASS_PANE, "§lNow Playing");
        ItemMeta nowPlayingMeta = nowPlaying.getItemMeta();
        List<String> lore = new ArrayList<>();
        // The Now Playing lore is one placeholder line when stopped, otherwise two lines for the
        // current and next song, each falling back to dots when the playlist returns null.
        if (!jukeBoxPlaylist.playlist.isPlaying()) {
            lore.add("§8...");
        } else {
            MidiSong currentSong = jukeBoxPlaylist.playlist.getCurrentlyPlaying();
            if (currentSong != null) lore.add(String.format("§8%s", currentSong.getSongName()));
            else lore.add("§8...");
            MidiSong nextSong = jukeBoxPlaylist.playlist.getNextSong();
            if (nextSong != null) lore.add(String.format("§8Next: %s", nextSong.getSongName()));
            else lore.add("§8Next: ...");
        }
        nowPlayingMeta.setLore(lore);
        nowPlaying.setItemMeta(nowPlayingMeta);
        inventory.setItem(1, nowPlaying);
        inventory.setItem(0, InventoryUtil.createItemStack(Material.GRAY_STAINED_GLASS, "§lOptions"));
    }

    @Override
    public void handleClick(InventoryClickEvent event) {
        // Slots 1 and 7 have no action, so clicks there fall through without changing anything.
        switch (event.getSlot()) {

            case 0:
                SelectOptionInventory selectOptionInventory = new SelectOptionInventory(
                        owner,
                        this,
                        jukeBoxPlaylist
                );
                // This menu is passed as the submenu's last inventory.
                open(selectOptionInventory);
                break;
            case 1:
                //Nothing
                break;
            case 2:
                jukeBoxPlaylist.playlist.shuffle();
                close();
                break;
            case 3:
                // A click on the grey filler shown while stopped does nothing and keeps the menu
                // open.
                if (!jukeBoxPlaylist.playlist.isPlaying()) return;
                jukeBoxPlaylist.playlist.skip();
                close();
                break;
            case 4:
                if (jukeBoxPlaylist.playlist.isPlaying()) {
                    jukeBoxPlaylist.playlist.stop();
                    close();
                } else {
                    // Starting playback hands the jukebox's locations to the playlist.
                    jukeBoxPlaylist.playlist.play(jukeBoxPlaylist.getLocations());
                    close();
                }
                break;
            case 5:
                if (!jukeBoxPlaylist.playlist.isPlaying()) return;
                if (jukeBoxPlaylist.playlist.isPaused()) {
                    jukeBoxPlaylist.playlist.resume();
                    close();
                } else {
                    jukeBoxPlaylist.playlist.pause();
                    close();
                }
                break;
            case 6:
                // Looping is flipped and the view redrawn instead of closing, so the player sees
                // the new state at once.
                jukeBoxPlaylist.playlist.setOption(MidiOption.LOOPING, !jukeBoxPlaylist.playlist.getOption(MidiOption.LOOPING));
                updateView();
                break;
            case 7:
                //Nothing
                break;
            case 8:
                // Without the speaker permission the player is told the missing permission name
                // and receives no item.
                if (!owner.hasPermission("midiplayer.speaker")) {
                    owner.sendMessage(InfoMessage.MISSING_PERMISSION.getMessage() + "midiplayer.speaker");
                    break;
                }

                ItemStack noteblockItem = InventoryUtil.createItemStack(Material.NOTE_BLOCK, "§lSpeaker");
                ItemMeta noteBlockMeta = noteblockItem.getItemMeta();
                // The jukebox's UUID is stored as a string under the plugin's "jukebox" key;
                // BlockListener.onBlockPlace checks this key to bind a placed note block to this
                // jukebox.
                noteBlockMeta.getPersistentDataContainer().set(new NamespacedKey(MidiPlayer.plugin, "jukebox"), PersistentDataType.STRING, jukeBoxPlaylist.getUuid().toString());
                noteblockItem.setItemMeta(noteBlockMeta);
                owner.getInventory().addItem(noteblockItem);
                break;
        }
    }
}
