// Paper API stand-in.
package org.bukkit.plugin;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;
public class PluginManager {
    private final Map<Method, Listener> handlers = new HashMap<>();
    public void registerEvents(Listener listener, org.bukkit.plugin.java.JavaPlugin plugin) {
        for (Method m : listener.getClass().getMethods()) if (m.isAnnotationPresent(EventHandler.class)) handlers.put(m, listener);
    }
    public void callEvent(Object event) {
        // Calls handlers in HashMap order and ignores priority and ignoreCancelled, unlike Bukkit.
        handlers.forEach((m, listener) -> {
            if (m.getParameterTypes()[0].isInstance(event)) try {
                m.invoke(listener, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
