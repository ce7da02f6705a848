package org.bukkit.plugin;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for the game server's plug-ins.
 */
public interface Plugin {
    String getName();

    File getDataFolder();

    FileConfiguration getConfig();
}
