package org.bukkit;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the game server's namespaced keys: a namespace and a key, equal when both are.
 */
public record NamespacedKey(String namespace, String key) {

    public NamespacedKey(Plugin plugin, String key) {
        this(plugin.getName().toLowerCase(), key);
    }

    public String getKey() {
        return key;
    }
}
