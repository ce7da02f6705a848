package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game server's file configurations: top-level keys and their values, with an
 * optional configuration that gives the values of missing keys.
 */
public abstract class FileConfiguration {
    final Map<String, Object> values = new LinkedHashMap<>();
    FileConfiguration defaults;

    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(values.keySet());
    }

    /**
     * A key that is present gives its value, null included; a missing key gives the default.
     */
    public Object get(String path, Object def) {
        if (values.containsKey(path)) return values.get(path);
        return defaults == null ? def : defaults.get(path, def);
    }

    public String getString(String path) {
        Object value = get(path, null);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path, null));
    }

    /**
     * A null value removes the key.
     */
    public void set(String path, Object value) {
        if (value == null) values.remove(path);
        else values.put(path, value);
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public abstract void save(File file) throws IOException;
}
