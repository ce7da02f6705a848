package org.bukkit.configuration.serialization;

import java.util.Map;

/**
 * Stand-in for the game server's serializable objects: written as the map they return.
 */
public interface ConfigurationSerializable {
    Map<String, Object> serialize();
}
