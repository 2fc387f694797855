// Stand-in for org.bukkit.event.player.PlayerQuitEvent
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
    private String message;

    public PlayerQuitEvent(Player player, String quitMessage) { super(player); message = quitMessage; }

    public String getQuitMessage() { return message; }
}
