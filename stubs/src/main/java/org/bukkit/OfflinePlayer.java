// Stand-in for org.bukkit.OfflinePlayer: what Vault is handed for a player
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    String getName();
    UUID getUniqueId();
    boolean isOnline();
}
