package org.bukkit;

/**
 * Stand-in for the game server's note-block instruments: only those the plug-in names.
 */
public enum Instrument {
    BASS_GUITAR, BELL, PLING
}
