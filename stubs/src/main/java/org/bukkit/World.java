package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.block.Block;

/**
 * Stand-in for the game server's worlds: blocks are air until set, kept in a text file of the
 * server folder between runs; every sound played is printed and kept.
 */
public class World {
    final String name;
    final File file;
    final Map<Location, Material> blocks = new ConcurrentHashMap<>();
    public final List<String> sounds = Collections.synchronizedList(new ArrayList<>());

    public World(String name, File file) throws IOException {
        this.name = name;
        this.file = file;
        if (!file.exists()) return;
        for (String line : Files.readAllLines(file.toPath())) {
            String[] parts = line.split(" ");
            blocks.put(new Location(this, Double.parseDouble(parts[0]), Double.parseDouble(parts[1]),
                    Double.parseDouble(parts[2])), Material.valueOf(parts[3]));
        }
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Material getType(Location location) {
        // A block never set reads as air, unlike a server world, whose generated terrain fills it.
        return blocks.getOrDefault(location, Material.AIR);
    }

    public void setType(Location location, Material type) {
        if (type == Material.AIR) blocks.remove(location);
        else blocks.put(location, type);
        System.out.printf("block %d %d %d: %s%n", (int) location.x(), (int) location.y(), (int) location.z(), type);
    }

    /**
     * The sound is recorded and printed instead of being sent to nearby players as the server
     * does.
     */
    public void playSound(Location location, String sound, float volume, float pitch) {
        String line = String.format("sound %s at %d %d %d volume %.2f pitch %.4f", sound,
                (int) Math.floor(location.x()), (int) Math.floor(location.y()), (int) Math.floor(location.z()), volume, pitch);
        sounds.add(line);
        System.out.println(line);
    }

    void save() throws IOException {
        List<String> lines = new ArrayList<>();
        blocks.forEach((location, type) -> lines.add(String.format("%d %d %d %s",
                (int) location.x(), (int) location.y(), (int) location.z(), type)));
        Files.write(file.toPath(), lines);
    }
}
