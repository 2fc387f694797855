// Stand-in for org.bukkit.plugin.PluginManager: plugins and @EventHandler dispatch
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;

public class PluginManager {
    private static final class Handler {
        Listener listener;
        Method method;
        EventHandler info;
        Plugin plugin;
    }

    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    public Plugin getPlugin(String name) {
        for (Plugin p : plugins) if (p.getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    public Plugin[] getPlugins() { return plugins.toArray(new Plugin[0]); }

    /**
     * Registers handlers even while the plugin is disabled; Bukkit throws
     * IllegalPluginAccessException then.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method m : methods) {
            EventHandler info = m.getAnnotation(EventHandler.class);
            if (info == null || m.isBridge() || m.getParameterTypes().length != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
            m.setAccessible(true);
            Handler h = new Handler();
            h.listener = listener;
            h.method = m;
            h.info = info;
            h.plugin = plugin;
            synchronized (handlers) {
                handlers.add(h);
            }
        }
    }

    // host side: what HandlerList.unregisterAll does
    public void unregisterEvents(Listener listener) {
        synchronized (handlers) {
            handlers.removeIf(h -> h.listener == listener);
        }
    }

    /**
     * Runs on whichever thread calls it; Bukkit throws IllegalStateException when a synchronous
     * event is called from a thread other than the main one.
     */
    public void callEvent(Event event) {
        Handler[] hs;
        synchronized (handlers) {
            hs = handlers.toArray(new Handler[0]);
        }
        Arrays.sort(hs, Comparator.comparing((Handler h) -> h.info.priority()));
        for (Handler h : hs) {
            if (!h.plugin.isEnabled() || !h.method.getParameterTypes()[0].isInstance(event)) continue;
            if (h.info.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException e) {
                CraftServer.trace("Could not pass event " + event.getEventName() + " to " + h.plugin.getDescription().getFullName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // host side: plugins enter the manager, are enabled and disabled here
    public void addPlugin(Plugin plugin) {
        plugins.removeIf(p -> p.getName().equalsIgnoreCase(plugin.getName()) && !p.isEnabled());
        plugins.add(plugin);
    }

    public void enablePlugin(Plugin plugin) {
        try {
            PluginClassLoader.setEnabled((JavaPlugin) plugin, true);
        } catch (Throwable t) {
            CraftServer.trace("Error occurred while enabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", t);
        }
    }

    public void disablePlugin(Plugin plugin) {
        try {
            PluginClassLoader.setEnabled((JavaPlugin) plugin, false);
        } catch (Throwable t) {
            CraftServer.trace("Error occurred while disabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", t);
        }
        Bukkit.getScheduler().cancelTasks(plugin);
        synchronized (handlers) {
            handlers.removeIf(h -> h.plugin == plugin);
        }
    }
}
