package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the game server's event of a player clicking a slot of an open menu.
 */
public class InventoryClickEvent {
    final HumanEntity whoClicked;
    final Inventory clicked;
    final int slot;
    boolean cancelled;

    public InventoryClickEvent(HumanEntity whoClicked, Inventory clicked, int slot) {
        this.whoClicked = whoClicked;
        this.clicked = clicked;
        this.slot = slot;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public Inventory getClickedInventory() {
        return clicked;
    }

    public int getSlot() {
        return slot;
    }

    public ItemStack getCurrentItem() {
        return clicked.getItem(slot);
    }

    /**
     * Only stored, and there is no isCancelled; a click moves no item here, so cancelling undoes
     * nothing.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
