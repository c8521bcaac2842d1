// Stand-in for Bukkit's PluginManager: registered listeners, called events and enabled plugins.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();
    private final Set<String> enabled = new HashSet<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin is unused, whereas Bukkit refuses a disabled one.
        listeners.add(listener);
    }

    public void callEvent(Event event) {
        for (Listener listener : listeners) {
            // Handlers run in the unspecified order of getDeclaredMethods, whereas Bukkit calls
            // them by priority.
            for (Method method : listener.getClass().getDeclaredMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.setAccessible(true);
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        // Bukkit logs handler errors and moves on, whereas this throws.
                        throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + listener, e);
                    }
                }
            }
        }
    }

    public void enablePlugin(Plugin plugin) {
        enabled.add(plugin.getName());
    }

    public boolean isPluginEnabled(String name) {
        return enabled.contains(name);
    }
}
