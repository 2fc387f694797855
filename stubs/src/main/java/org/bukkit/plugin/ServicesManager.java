// Stand-in for org.bukkit.plugin.ServicesManager
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {
    private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();

    /**
     * Registering again replaces the provider; Bukkit keeps every registration, ordered by
     * priority.
     */
    public <T> void register(Class<T> service, T provider) { services.put(service, new RegisteredServiceProvider<>(service, provider)); }

    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) { return (RegisteredServiceProvider<T>) services.get(service); }
}
