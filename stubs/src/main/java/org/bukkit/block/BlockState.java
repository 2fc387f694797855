// Stand-in for org.bukkit.block.BlockState: a snapshot of a block, written back by update()
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.material.MaterialData;

public interface BlockState {
    Material getType();
    Location getLocation();
    World getWorld();
    int getX();
    int getY();
    int getZ();
    void setData(MaterialData data);
    boolean update();
}
