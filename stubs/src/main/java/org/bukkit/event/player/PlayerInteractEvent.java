package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Stand-in for the game server's event of a player right-clicking, here always on a block.
 */
public class PlayerInteractEvent {
    final Player player;
    final Block clicked;
    boolean cancelled;

    public PlayerInteractEvent(Player player, Block clicked) {
        this.player = player;
        this.clicked = clicked;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean hasBlock() {
        return clicked != null;
    }

    public Block getClickedBlock() {
        return clicked;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
