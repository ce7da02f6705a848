package org.bukkit.persistence;

/**
 * Stand-in for the game server's stored data types.
 */
public final class PersistentDataType<T> {
    public static final PersistentDataType<String> STRING = new PersistentDataType<>(String.class);

    final Class<T> type;

    PersistentDataType(Class<T> type) {
        this.type = type;
    }
}
