package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Stand-in for the game server's blocks: a position in a world whose type the world holds.
 */
public class Block {
    final World world;
    final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        return world.getType(getLocation());
    }

    /**
     * Sets the type with no block-physics updates, unlike the server's Block.setType, which
     * applies physics.
     */
    public void setType(Material type) {
        world.setType(getLocation(), type);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public World getWorld() {
        return world;
    }
}
