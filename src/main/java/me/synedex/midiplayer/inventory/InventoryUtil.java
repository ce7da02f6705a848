/*
 * Builds a one-item stack of the given material with its display name replaced; the menus pass
 * names that carry § colour codes.
 */
package me.synedex.midiplayer.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryUtil {

    public static ItemStack createItemStack(Material material, String customName){
        ItemStack itemStack = new ItemStack(material);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(customName);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

}
