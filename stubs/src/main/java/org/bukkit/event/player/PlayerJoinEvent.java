// Stand-in for org.bukkit.event.player.PlayerJoinEvent
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
    private String message;

    public PlayerJoinEvent(Player player, String joinMessage) { super(player); message = joinMessage; }

    public String getJoinMessage() { return message; }
}
