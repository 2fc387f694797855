// Stand-in for org.bukkit.entity.Entity
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.player.PlayerTeleportEvent;

public interface Entity {
    EntityType getType();
    Location getLocation();
    World getWorld();
    boolean teleport(Location location);
    boolean teleport(Location location, PlayerTeleportEvent.TeleportCause cause);
    UUID getUniqueId();
    void setFallDistance(float distance);
    void setFireTicks(int ticks);
    void setCustomName(String name);
    String getCustomName();
    boolean isOnGround();
    boolean isDead();
    boolean isValid();
    void remove();
}
