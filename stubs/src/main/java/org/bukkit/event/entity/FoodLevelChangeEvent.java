// Stand-in for org.bukkit.event.entity.FoodLevelChangeEvent
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;

public class FoodLevelChangeEvent extends EntityEvent implements Cancellable {
    private boolean cancel;

    public FoodLevelChangeEvent(HumanEntity what) { super(what); }

    @Override
    public HumanEntity getEntity() { return (HumanEntity) entity; }
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
