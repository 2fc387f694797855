// Stand-in for CraftBukkit's CraftBlockState: the tile state of a block (the world keeps the live one, getState() copies it)
package org.bukkit.craftbukkit.v1_13_R2.block;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.material.MaterialData;

public class CraftBlockState implements BlockState, Cloneable {
    protected final World world;
    protected final int x, y, z;
    protected Material type;
    protected byte data;

    protected CraftBlockState(World world, int x, int y, int z, Material type) { this.world = world; this.x = x; this.y = y; this.z = z; this.type = type; }

    public static CraftBlockState create(World world, int x, int y, int z, Material type) {
        if (type == Material.CHEST) return new CraftChest(world, x, y, z);
        if (type == Material.SIGN || type == Material.WALL_SIGN) return new CraftSign(world, x, y, z, type);
        return new CraftBlockState(world, x, y, z, type);
    }

    public Material getType() { return type; }
    public byte getRawData() { return data; }
    public Location getLocation() { return new Location(world, x, y, z); }
    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    public void setData(MaterialData data) {
        type = data.getItemType();
        this.data = data.getData();
    }

    /**
     * Always writes a copy of this state back and returns true, even if the block's type has
     * changed since the state was taken; Bukkit's update() leaves such a block alone and returns
     * false.
     */
    public boolean update() {
        world.setCell(x, y, z, copy());
        return true;
    }

    public CraftBlockState copy() {
        try {
            return (CraftBlockState) clone();
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    // saved form in blocks.yml: "TYPE:data", or a map for chests and signs
    public Object save() {
        Map<String, Object> m = new LinkedHashMap<>();
        saveTo(m);
        return m.isEmpty() ? type + ":" + data : m;
    }

    protected void saveTo(Map<String, Object> m) {}

    @SuppressWarnings("unchecked")
    public static CraftBlockState load(World world, int x, int y, int z, Object saved) {
        Map<String, Object> m = saved instanceof Map ? (Map<String, Object>) saved : new LinkedHashMap<>();
        String[] p = (saved instanceof Map ? m.get("type") + ":" + m.get("data") : (String) saved).split(":");
        CraftBlockState s = create(world, x, y, z, Material.valueOf(p[0]));
        s.data = Byte.parseByte(p[1]);
        if (s instanceof CraftSign) {
            List<String> lines = (List<String>) m.get("lines");
            for (int i = 0; i < 4; i++) ((CraftSign) s).setLine(i, lines.get(i));
        }
        if (s instanceof CraftChest) {
            for (Map.Entry<Integer, Object> e : ((Map<Integer, Object>) m.get("items")).entrySet()) {
                ((CraftChest) s).getBlockInventory().setItem(e.getKey(), org.bukkit.inventory.ItemStack.deserialize((Map<String, Object>) e.getValue()));
            }
        }
        return s;
    }
}
