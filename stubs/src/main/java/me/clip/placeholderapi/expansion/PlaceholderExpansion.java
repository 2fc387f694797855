// Stand-in for PlaceholderAPI's PlaceholderExpansion
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();
    public abstract String getAuthor();
    public abstract String getVersion();
    public abstract String onPlaceholderRequest(Player player, String params);

    /**
     * Always true here; PlaceholderAPI's register can return false.
     */
    public boolean register() { return PlaceholderAPI.registerExpansion(this); }
}
