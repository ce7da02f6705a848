package org.bukkit.configuration.serialization;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game server's registry of serializable classes: an object is written as its map
 * tagged "==" with its alias, and rebuilt through its static deserialize(Map) or its Map
 * constructor.
 */
public class ConfigurationSerialization {
    static final Map<String, Class<? extends ConfigurationSerializable>> classes = new ConcurrentHashMap<>();

    public static void registerClass(Class<? extends ConfigurationSerializable> clazz) {
        classes.put(getAlias(clazz), clazz);
    }

    public static String getAlias(Class<?> clazz) {
        SerializableAs alias = clazz.getAnnotation(SerializableAs.class);
        return alias == null ? clazz.getName() : alias.value();
    }

    /**
     * Returns null, after logging why, when the alias is unknown or the class fails to build.
     */
    public static ConfigurationSerializable deserializeObject(Map<String, Object> map) {
        Class<? extends ConfigurationSerializable> clazz = classes.get((String) map.get("=="));
        try {
            if (clazz == null) throw new IllegalArgumentException("unknown alias " + map.get("=="));
            try {
                Method method = clazz.getMethod("deserialize", Map.class);
                if (Modifier.isStatic(method.getModifiers())) {
                    return (ConfigurationSerializable) method.invoke(null, map);
                }
            } catch (NoSuchMethodException ignored) {
            }
            return clazz.getConstructor(Map.class).newInstance(map);
        } catch (InvocationTargetException e) {
            System.out.println("[Server] Could not deserialize " + map.get("=="));
            e.getCause().printStackTrace(System.out);
        } catch (ReflectiveOperationException | RuntimeException e) {
            System.out.println("[Server] Could not deserialize " + map.get("==") + ": " + e);
        }
        return null;
    }
}
