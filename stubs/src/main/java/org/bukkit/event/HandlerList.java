// Stand-in for org.bukkit.event.HandlerList: takes a listener's handlers out of the plugin manager
package org.bukkit.event;

import org.bukkit.Bukkit;

public class HandlerList {
    public static void unregisterAll(Listener listener) { Bukkit.getPluginManager().unregisterEvents(listener); }
}
