/*
 * Base for 54-slot menus that page through a list, 45 entries per page in slots 0 to 44. Slot 45
 * goes back a page and slot 53 goes forward. Subclasses call super.updateView to clear the chest
 * and draw the arrows, then fill slots from getCurrentValues. They call super.handleClick before
 * handling their own slots.
 */
package me.synedex.midiplayer.inventory;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public abstract class PageInventory<T> extends PlaylistInventory{

    List<T> values;

    int currentPage = 0;

    public PageInventory(Player owner, PlaylistInventory lastInventory, List<T> values) {
        super(owner, Bukkit.createInventory(owner,54, owner.getName()), lastInventory);
        this.values = values;
    }

    @Override
    public void updateView() {
        inventory.clear();
        inventory.setItem(53, InventoryUtil.createItemStack(Material.GREEN_STAINED_GLASS_PANE, "§l§2>>"));
        inventory.setItem(45, InventoryUtil.createItemStack(Material.RED_STAINED_GLASS_PANE, "§l§4<<"));
    }

    @Override
    public void handleClick(InventoryClickEvent event) {
        switch (event.getSlot()){
            case 53 -> {
                // The page only advances if the next page would start inside the list: with 100
                // values, page 1 may advance because 90 < 100, but page 2 may not because 135 is
                // not below 100.
                if((currentPage+1)*45 < values.size()){
                    currentPage += 1;
                    updateView();
                }
            }
            case 45 -> {
                if(currentPage != 0) {
                    currentPage -= 1;
                    updateView();
                }
            }
        }
    }

    public List<T> getCurrentValues() {
        // Page p covers indices p*45 up to but not including min((p+1)*45, size); with 100 values,
        // page 2 is indices 90 to 99.
        if((currentPage+1)*45 < values.size())return values.subList(currentPage * 45,(currentPage+1)*45);
        return values.subList(currentPage * 45,values.size());
    }
}
