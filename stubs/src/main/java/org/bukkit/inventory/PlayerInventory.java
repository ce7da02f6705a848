package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game server's player inventories: the items carried, the first one held in hand.
 */
public class PlayerInventory extends Inventory {
    final List<ItemStack> carried = new ArrayList<>();

    public PlayerInventory() {
        super(0, "inventory");
    }

    public void addItem(ItemStack... items) {
        carried.addAll(List.of(items));
    }

    public void remove(ItemStack item) {
        carried.remove(item);
    }

    public ItemStack getItemInMainHand() {
        return carried.isEmpty() ? null : carried.get(0);
    }
}
