package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the game server's YAML configurations, read and written by SnakeYAML. Serializable
 * objects, nested ones and those in lists too, are written as maps tagged "==" and rebuilt on load.
 */
public class YamlConfiguration extends FileConfiguration {

    static Yaml yaml() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options);
    }

    /**
     * A missing or unreadable file gives an empty configuration, as a server does after logging.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new FileReader(file)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            return new YamlConfiguration();
        }
    }

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        // Malformed YAML throws here, and the File overload does not catch it, where the server's
        // loadConfiguration logs and returns an empty configuration.
        Object loaded = yaml().load(reader);
        if (loaded instanceof Map<?, ?> map) {
            // Nested maps stay plain maps and dotted paths are not split, unlike the server, which
            // turns them into sections.
            map.forEach((key, value) -> config.values.put(String.valueOf(key), fromYaml(value)));
        }
        return config;
    }

    @Override
    public void save(File file) throws IOException {
        try (Writer writer = new FileWriter(file)) {
            yaml().dump(toYaml(values), writer);
        }
    }

    @SuppressWarnings("unchecked")
    static Object fromYaml(Object value) {
        if (value instanceof Map<?, ?> map) {
            Map<String, Object> result = new LinkedHashMap<>();
            map.forEach((key, child) -> result.put(String.valueOf(key), fromYaml(child)));
            return result.containsKey("==") ? ConfigurationSerialization.deserializeObject(result) : result;
        }
        if (value instanceof List<?> list) {
            List<Object> result = new ArrayList<>();
            list.forEach(child -> result.add(fromYaml(child)));
            return result;
        }
        return value;
    }

    static Object toYaml(Object value) {
        if (value instanceof ConfigurationSerializable serializable) {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("==", ConfigurationSerialization.getAlias(serializable.getClass()));
            result.putAll(serializable.serialize());
            return toYaml(result);
        }
        if (value instanceof Map<?, ?> map) {
            Map<String, Object> result = new LinkedHashMap<>();
            map.forEach((key, child) -> result.put(String.valueOf(key), toYaml(child)));
            return result;
        }
        if (value instanceof List<?> list) {
            List<Object> result = new ArrayList<>();
            list.forEach(child -> result.add(toYaml(child)));
            return result;
        }
        return value;
    }
}
