// Stand-in for org.bukkit.inventory.Inventory
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import org.bukkit.entity.HumanEntity;

public interface Inventory {
    int getSize();
    String getTitle();
    String getName();
    ItemStack getItem(int index);
    void setItem(int index, ItemStack item);
    ItemStack[] getContents();
    boolean contains(ItemStack item);
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
    void clear();
    List<HumanEntity> getViewers();
}
