// Stand-in for Vault's Permission: explicit nodes per player (a node ending in ".*" grants everything under it)
package net.milkbowl.vault.permission;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class Permission {
    private final Map<String, Set<String>> nodes = new HashMap<>();

    public boolean has(Player player, String node) { return player.hasPermission(node); }

    public boolean playerAdd(String world, OfflinePlayer player, String node) {
        nodes.computeIfAbsent(player.getName().toLowerCase(), k -> new HashSet<>()).add(node.toLowerCase());
        return true;
    }

    // host side: whether the node was granted to the player
    public boolean granted(String player, String node) {
        for (String g : nodes.getOrDefault(player.toLowerCase(), new HashSet<>())) {
            if (g.equals(node) || g.equals("*") || g.endsWith(".*") && node.startsWith(g.substring(0, g.length() - 1))) return true;
        }
        return false;
    }
}
