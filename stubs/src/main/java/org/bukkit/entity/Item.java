// Stand-in for org.bukkit.entity.Item: a dropped item stack
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/**
 * A plain class, not an Entity, unlike Bukkit's Item interface.
 */
public class Item {
    private final ItemStack stack;

    public Item(ItemStack stack) { this.stack = stack; }

    public ItemStack getItemStack() { return stack; }
}
