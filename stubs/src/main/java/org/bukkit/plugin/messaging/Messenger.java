// Stand-in for org.bukkit.plugin.messaging.Messenger
package org.bukkit.plugin.messaging;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.plugin.Plugin;

public class Messenger {
    private final Set<String> outgoing = new HashSet<>();

    /**
     * The plugin is ignored and channel names go unchecked, unlike Bukkit.
     */
    public void registerOutgoingPluginChannel(Plugin plugin, String channel) { outgoing.add(channel); }
}
