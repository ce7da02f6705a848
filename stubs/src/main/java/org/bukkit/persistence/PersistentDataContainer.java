package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

/**
 * Stand-in for the game server's stored item data: values by key, each of one type.
 */
public class PersistentDataContainer {
    final Map<NamespacedKey, Object> values = new HashMap<>();

    public <T> void set(NamespacedKey key, PersistentDataType<T> type, T value) {
        values.put(key, value);
    }

    public boolean has(NamespacedKey key, PersistentDataType<?> type) {
        return type.type.isInstance(values.get(key));
    }

    public <T> T get(NamespacedKey key, PersistentDataType<T> type) {
        return has(key, type) ? type.type.cast(values.get(key)) : null;
    }
}
