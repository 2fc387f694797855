// Stand-in for org.bukkit.entity.TNTPrimed
package org.bukkit.entity;

public interface TNTPrimed extends Entity {
    void setFuseTicks(int ticks);
    int getFuseTicks();
}
