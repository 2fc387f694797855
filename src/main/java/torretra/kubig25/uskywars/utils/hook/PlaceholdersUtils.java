package torretra.kubig25.uskywars.utils.hook;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

import torretra.kubig25.uskywars.SkyWars;

public class PlaceholdersUtils extends PlaceholderExpansion {

    @Override
    public String getIdentifier() {
        return "uskywars";
    }

    @Override
    public String getAuthor() {
        return "kubig25";
    }

    @Override
    public String getVersion() {
        return SkyWars.getSkywars().getDescription().getVersion();
    }

    @Override
    public String onPlaceholderRequest(Player player, String params) {
        return null;
    }
}
