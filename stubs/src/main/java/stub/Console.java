/*
 * Each line runs as one action through perform, which waits four ticks, so the printed menu shows
 * what the action and tasks it queued for those ticks left; events go straight to the plug-in
 * manager, and break and place then apply the outcome themselves.
 */
package stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the game server's console, and the start: run in a server folder, it loads and
 * enables plugins/*.jar, then reads lines "PLAYER ACTION" until "stop". After each line it prints
 * the player's open menu.
 */
public class Console {
    final Server server;

    public Console(Server server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.loadPlugins();
        server.getScheduler().perform(server::enablePlugins);
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) console.handle(line);
        }
        server.stop();
        System.exit(0);
    }

    /**
     * Runs one line on the main thread as the named player, who joins if not online, and returns
     * that player.
     */
    public Player handle(String line) {
        String[] words = line.split(" ", 2);
        Player player = server.join(words[0]);
        server.getScheduler().perform(() -> act(player, words.length < 2 ? "" : words[1]));
        printMenu(player);
        return player;
    }

    void act(Player player, String action) {
        String[] words = action.split(" ");
        switch (words[0]) {
            case "op" -> player.op = true;
            case "deop" -> player.op = false;
            case "close" -> player.closeInventory();
            case "look" -> player.target = block(player, words);
            case "tp" -> player.teleport(block(player, words).getLocation());
            case "use" -> server.getPluginManager().callEvent(new PlayerInteractEvent(player, block(player, words)));
            case "tab" -> System.out.println("tab: " + server.tabComplete(player, action.substring(5)));
            case "click" -> {
                Inventory menu = player.getOpenInventory();
                if (menu != null) {
                    server.getPluginManager().callEvent(new InventoryClickEvent(player, menu, Integer.parseInt(words[1])));
                }
            }
            case "break" -> {
                Block block = block(player, words);
                BlockBreakEvent event = new BlockBreakEvent(block, player);
                server.getPluginManager().callEvent(event);
                // Only turns the block to air, while the server also drops the block's items
                // unless the player is in creative mode.
                if (!event.isCancelled()) block.setType(Material.AIR);
            }
            case "place" -> {
                ItemStack item = player.getInventory().getItemInMainHand();
                if (item == null) {
                    System.out.println(player.getName() + " holds nothing");
                    return;
                }
                Block block = block(player, words);
                Material before = block.getType();
                block.setType(item.getType());
                BlockPlaceEvent event = new BlockPlaceEvent(block, item, player);
                server.getPluginManager().callEvent(event);
                // Cancelled, the block goes back to its old type; otherwise the whole held stack
                // leaves the inventory, where the server takes one item, and none in creative
                // mode.
                if (event.isCancelled()) block.setType(before);
                else player.getInventory().remove(item);
            }
            default -> {
                if (action.startsWith("/")) server.dispatchCommand(player, action.substring(1));
                else System.out.println("actions: /command, tab /partial, click N, close, look X Y Z, tp X Y Z, "
                        + "use X Y Z, place X Y Z, break X Y Z, op, deop");
            }
        }
    }

    Block block(Player player, String[] words) {
        return new Location(player.getLocation().getWorld(), Double.parseDouble(words[1]),
                Double.parseDouble(words[2]), Double.parseDouble(words[3])).getBlock();
    }

    static void printMenu(Player player) {
        Inventory menu = player.getOpenInventory();
        System.out.println("== " + player.getName() + (menu == null ? ": no menu" : " menu \"" + plain(menu.getTitle()) + "\""));
        menu(player).forEach(item -> System.out.println("  " + item));
    }

    /**
     * One line for each item of the player's open menu: slot, type, name and lore.
     */
    public static List<String> menu(Player player) {
        List<String> items = new ArrayList<>();
        Inventory menu = player.getOpenInventory();
        for (int slot = 0; menu != null && slot < menu.getSize(); slot++) {
            ItemStack item = menu.getItem(slot);
            if (item == null) continue;
            List<String> lore = item.getItemMeta().getLore();
            items.add(slot + " " + item.getType() + " " + plain(item.getItemMeta().getDisplayName())
                    + (lore == null ? "" : " " + plain(String.join(" | ", lore))));
        }
        return items;
    }

    /**
     * Drops the colour codes that a game client would draw.
     */
    static String plain(String text) {
        return text == null ? "" : text.replaceAll("§.", "");
    }
}
