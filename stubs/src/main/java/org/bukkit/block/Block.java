// Stand-in for org.bukkit.block.Block: a handle on one position of a world
package org.bukkit.block;

import java.util.Objects;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_13_R2.block.CraftBlockState;

public class Block {
    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }

    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public Location getLocation() { return new Location(world, x, y, z); }

    public Material getType() {
        CraftBlockState s = world.getCell(x, y, z);
        return s == null ? Material.AIR : s.getType();
    }

    public byte getData() {
        CraftBlockState s = world.getCell(x, y, z);
        return s == null ? 0 : s.getRawData();
    }

    public void setType(Material type) {
        if (getType() != type) world.setCell(x, y, z, CraftBlockState.create(world, x, y, z, type));
    }

    public BlockState getState() {
        CraftBlockState s = world.getCell(x, y, z);
        return s == null ? CraftBlockState.create(world, x, y, z, Material.AIR) : s.copy();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Block && ((Block) o).world == world && ((Block) o).x == x && ((Block) o).y == y && ((Block) o).z == z;
    }

    @Override
    public int hashCode() { return Objects.hash(world, x, y, z); }
}
