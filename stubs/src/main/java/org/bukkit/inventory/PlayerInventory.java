// Stand-in for org.bukkit.inventory.PlayerInventory: slots 0-35 storage (0-8 hotbar), 36-39 armour, 40 off hand
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    void setArmorContents(ItemStack[] items);
    int getHeldItemSlot();
    void setHeldItemSlot(int slot);
}
