/*
 * Guards jukeboxes and speaker note blocks registered with the plugin and wires item placement to
 * jukeboxes. Breaking a registered block by hand is cancelled, interacting with a registered
 * jukebox opens its control menu, and placing a note block from an item carrying the plugin's
 * "jukebox" tag registers it as a speaker. The tag holds the UUID string that JukeboxInventory
 * writes on its speaker item; registered jukeboxes are looked up by block location, and tagged
 * items by that UUID.
 */
package me.synedex.midiplayer.listeners;

import me.synedex.midiplayer.MidiPlayer;
import me.synedex.midiplayer.config.InfoMessage;
import me.synedex.midiplayer.inventory.jukebox.JukeboxInventory;
import me.synedex.midiplayer.music.JukeBoxPlaylist;
import me.synedex.midiplayer.music.JukeboxSpeaker;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class BlockListener implements Listener {
    @EventHandler
    public void onBreakBlock(BlockBreakEvent blockBreakEvent) {

        // The jukebox and speaker checks both look up the block's location, and a match in either
        // one cancels the break.
        if (MidiPlayer.jukeBoxPlaylists.containsKey(blockBreakEvent.getBlock().getLocation())) {
            blockBreakEvent.setCancelled(true);
            blockBreakEvent.getPlayer().sendMessage("This jukebox can be only broken by a command!");
        }

        JukeboxSpeaker speaker = MidiPlayer.getSpeaker(blockBreakEvent.getBlock().getLocation());
        if (speaker == null) return;
        blockBreakEvent.setCancelled(true);
        blockBreakEvent.getPlayer().sendMessage("This noteblock can only be broken by a command!");
    }

    @EventHandler
    public void onBlockInteract(PlayerInteractEvent event) {
        // hasBlock and the null check both guard getClickedBlock before its type is read.
        if (!event.hasBlock()) return;
        if (event.getClickedBlock() == null) return;
        if (event.getClickedBlock().getType() != Material.JUKEBOX) return;

        // A jukebox not in the registry is left untouched, so the event is not cancelled and
        // vanilla behaviour applies.
        if (MidiPlayer.jukeBoxPlaylists.containsKey(event.getClickedBlock().getLocation())) {
            event.setCancelled(true);
            JukeBoxPlaylist jukeBoxPlaylist = MidiPlayer.jukeBoxPlaylists.get(event.getClickedBlock().getLocation());

            // Either the interact permission or ownership by player name is enough to open the
            // menu.
            if (!event.getPlayer().hasPermission("midiplayer.interact") && !jukeBoxPlaylist.isOwner(event.getPlayer().getName())) {
                event.getPlayer().sendMessage(InfoMessage.CANT_USE_JUKEBOX.getMessage());
                return;
            }

            // A null last inventory is passed, so this menu has no parent.
            JukeboxInventory jukeboxInventory = new JukeboxInventory(
                    event.getPlayer(),
                    null,
                    jukeBoxPlaylist);
            jukeboxInventory.open();
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        if (event.getBlockPlaced().getType() != Material.NOTE_BLOCK) return;
        ItemStack itemPlaced = event.getItemInHand();

        // Only note blocks placed from an item tagged under the plugin's "jukebox" key are
        // handled; other note blocks place normally.
        if (itemPlaced.getItemMeta().getPersistentDataContainer().has(
                new NamespacedKey(MidiPlayer.plugin,"jukebox"),
                PersistentDataType.STRING
        )) {
            if (!event.getPlayer().hasPermission("midiplayer.speaker")){
                event.setCancelled(true);
                event.getPlayer().sendMessage("Needed permission: midiplayer.speaker");
                return;
            }

            String uuid = itemPlaced.getItemMeta().getPersistentDataContainer().get(
                    new NamespacedKey(MidiPlayer.plugin, "jukebox"),
                    PersistentDataType.STRING
            );

            JukeBoxPlaylist jukeBoxPlaylist = MidiPlayer.getJukebox(uuid);
            // If the tagged UUID matches no jukebox, placement is cancelled and stacks equal to
            // the held item are removed from the player's inventory.
            if (jukeBoxPlaylist == null) {
                event.setCancelled(true);
                event.getPlayer().getInventory().remove(itemPlaced);
                event.getPlayer().sendMessage("The connected jukebox doesn't exist anymore");
                return;
            }

            // The new speaker is bound to the placed block and the jukebox's playlist.
            jukeBoxPlaylist.addSpeaker(new JukeboxSpeaker(event.getBlockPlaced(), jukeBoxPlaylist.playlist));
        }
    }
}
