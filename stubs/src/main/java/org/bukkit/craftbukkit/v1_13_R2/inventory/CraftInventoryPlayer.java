// Stand-in for CraftBukkit's CraftInventoryPlayer: 36 storage slots (0-8 hotbar), armour 36-39, off hand 40
package org.bukkit.craftbukkit.v1_13_R2.inventory;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
    private int held;

    public CraftInventoryPlayer() { super(41, "container.inventory"); }

    @Override
    protected int storageSize() { return 36; }

    public void setArmorContents(ItemStack[] armor) {
        for (int i = 0; i < 4; i++) setItem(36 + i, armor[i]);
    }

    public int getHeldItemSlot() { return held; }
    /**
     * Takes any slot number; Bukkit throws IllegalArgumentException outside 0-8.
     */
    public void setHeldItemSlot(int slot) { held = slot; }
}
