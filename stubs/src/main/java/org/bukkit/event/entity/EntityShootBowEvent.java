// Stand-in for org.bukkit.event.entity.EntityShootBowEvent
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;

public class EntityShootBowEvent extends EntityEvent implements Cancellable {
    private final Entity projectile;
    private boolean cancel;

    public EntityShootBowEvent(LivingEntity shooter, Entity projectile) { super(shooter); this.projectile = projectile; }

    @Override
    public LivingEntity getEntity() { return (LivingEntity) entity; }
    public Entity getProjectile() { return projectile; }
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
