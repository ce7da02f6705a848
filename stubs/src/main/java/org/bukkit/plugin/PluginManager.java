package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Stand-in for the game server's plug-in manager: an event goes to every @EventHandler method of the
 * registered listeners that takes it; an exception there is logged, as a server does.
 */
public class PluginManager {
    final List<Listener> listeners = new CopyOnWriteArrayList<>();
    final Map<Listener, Plugin> owners = new ConcurrentHashMap<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
        owners.put(listener, plugin);
    }

    public void callEvent(Object event) {
        for (Listener listener : listeners) {
            // Only public methods count here, looked up again on every call; the server also takes
            // non-public handlers declared on the class and finds them once, at registration.
            for (Method method : listener.getClass().getMethods()) {
                if (!method.isAnnotationPresent(EventHandler.class) || method.getParameterCount() != 1
                        || !method.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    method.invoke(listener, event);
                } catch (InvocationTargetException e) {
                    System.out.println("[Server] Could not pass event " + event.getClass().getSimpleName()
                            + " to " + owners.get(listener).getName());
                    e.getCause().printStackTrace(System.out);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
