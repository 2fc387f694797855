// Stand-in for CraftBukkit's CraftChest: its inventory is the live one of the block
package org.bukkit.craftbukkit.v1_13_R2.block;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Chest;
import org.bukkit.craftbukkit.v1_13_R2.inventory.CraftInventory;
import org.bukkit.inventory.Inventory;

public class CraftChest extends CraftBlockState implements Chest {
    private final CraftInventory inventory = new CraftInventory(27, "Chest");

    CraftChest(World world, int x, int y, int z) { super(world, x, y, z, Material.CHEST); }

    public Inventory getBlockInventory() { return inventory; }
    /**
     * Returns the same 27-slot inventory as getBlockInventory(); Bukkit gives the combined
     * inventory of a double chest here.
     */
    public Inventory getInventory() { return inventory; }

    @Override
    protected void saveTo(Map<String, Object> m) {
        m.put("type", type.name());
        m.put("data", data);
        Map<Integer, Object> items = new LinkedHashMap<>();
        for (int i = 0; i < inventory.getSize(); i++) if (inventory.getItem(i) != null) items.put(i, inventory.getItem(i).serialize());
        m.put("items", items);
    }
}
