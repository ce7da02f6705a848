package org.bukkit;

/**
 * Stand-in for the game server's block and item types: only those the plug-in names.
 */
public enum Material {
    AIR, ARROW, BARRIER, GRAY_STAINED_GLASS, GRAY_STAINED_GLASS_PANE, GREEN_CONCRETE, GREEN_STAINED_GLASS_PANE,
    JUKEBOX, LADDER, MAP, NOTE_BLOCK, PAPER, RED_CONCRETE, RED_STAINED_GLASS_PANE, SPONGE, STONE, TROPICAL_FISH,
    WHITE_STAINED_GLASS_PANE
}
