// Stand-in for org.bukkit.plugin.Plugin
package org.bukkit.plugin;

public interface Plugin {
    String getName();
    PluginDescriptionFile getDescription();
    boolean isEnabled();
}
