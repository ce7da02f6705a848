package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the game server's plug-in base class: its data folder is plugins/NAME/ of the server
 * folder, and its config.yml there is read with the jar's config.yml as defaults.
 */
public abstract class JavaPlugin implements Plugin {
    Server server;
    String name;
    File dataFolder;
    ClassLoader loader;
    FileConfiguration config;

    /**
     * Public here and called by this stub's server; the server's own base class is wired by a
     * non-public initializer.
     */
    public void init(Server server, String name, File dataFolder, ClassLoader loader) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
        this.loader = loader;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    public Server getServer() {
        return server;
    }

    /**
     * Null unless plugin.yml declares the command.
     */
    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    @Override
    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
            try (InputStream in = loader.getResourceAsStream("config.yml")) {
                // Defaults are read in the platform's default charset, where the server reads them
                // as UTF-8.
                if (in != null) config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(in)));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    /**
     * Copies the jar's config.yml into the data folder.
     */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        try (InputStream in = loader.getResourceAsStream("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
