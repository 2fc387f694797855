// Stand-in for CraftBukkit's CraftEntity, with the primed TNT (fuse counts down, then gone) and the arrow (flies, then lands)
package org.bukkit.craftbukkit.v1_13_R2.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.projectiles.ProjectileSource;

public class CraftEntity implements Entity {
    private final EntityType type;
    private final UUID id;
    protected Location location;
    private String customName;
    protected boolean dead, onGround;
    private float fallDistance;
    private int fireTicks;

    protected CraftEntity(EntityType type, Location location, UUID id) { this.type = type; this.location = location.clone(); this.id = id; }

    public static CraftEntity create(EntityType type, Location location) {
        switch (type) {
            case PRIMED_TNT: return new CraftTNTPrimed(location);
            case ENDER_DRAGON: return new CraftLivingEntity.CraftEnderDragon(location);
            case ARROW: return new CraftArrow(location, null);
            default: throw new IllegalArgumentException("Cannot spawn " + type);
        }
    }

    public EntityType getType() { return type; }
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }

    /**
     * Moves even a dead entity and always returns true; Bukkit's teleport returns false for a dead
     * entity or one with passengers.
     */
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public boolean teleport(Location location, PlayerTeleportEvent.TeleportCause cause) { return teleport(location); }
    public UUID getUniqueId() { return id; }
    public void setFallDistance(float distance) { fallDistance = distance; }
    public void setFireTicks(int ticks) { fireTicks = ticks; }
    public void setCustomName(String name) { customName = name; }
    public String getCustomName() { return customName; }
    public boolean isOnGround() { return onGround; }
    public boolean isDead() { return dead; }
    public boolean isValid() { return !dead; }

    public void remove() {
        dead = true;
        getWorld().removeEntity(this);
    }

    public void tick() {}

    public static class CraftTNTPrimed extends CraftEntity implements TNTPrimed {
        private int fuse = 80;

        CraftTNTPrimed(Location location) { super(EntityType.PRIMED_TNT, location, UUID.randomUUID()); }

        public void setFuseTicks(int ticks) { fuse = ticks; }
        public int getFuseTicks() { return fuse; }

        @Override
        public void tick() {
            // At zero the entity is only removed; Minecraft's primed TNT explodes then.
            if (--fuse <= 0) remove();
        }
    }

    public static class CraftArrow extends CraftEntity implements Arrow {
        private final ProjectileSource shooter;
        private int age;

        public CraftArrow(Location location, ProjectileSource shooter) { super(EntityType.ARROW, location, UUID.randomUUID()); this.shooter = shooter; }

        public ProjectileSource getShooter() { return shooter; }

        @Override
        public void tick() {
            age++;
            if (onGround) {
                if (age > 1200) remove();
                return;
            }
            // Flies straight at 1.5 blocks a tick with no gravity or drag, and counts as landed
            // after 10 ticks even in mid-air; Minecraft arrows fall and slow down.
            double yaw = Math.toRadians(location.getYaw()), pitch = Math.toRadians(location.getPitch());
            location.add(-Math.sin(yaw) * Math.cos(pitch) * 1.5, -Math.sin(pitch) * 1.5, Math.cos(yaw) * Math.cos(pitch) * 1.5);
            if (age >= 10 || location.getBlock().getType() != Material.AIR) {
                onGround = true;
                age = 0;
            }
        }
    }
}
