// Stand-in for org.bukkit.event.player.PlayerTeleportEvent: only its cause enum is used (the host fires no teleport event)
package org.bukkit.event.player;

public class PlayerTeleportEvent {
    public enum TeleportCause { PLUGIN, COMMAND, ENDER_PEARL, UNKNOWN }
}
