// Stand-in for org.bukkit.event.inventory.InventoryEvent: getInventory() is the view's top inventory
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public abstract class InventoryEvent extends Event {
    protected final InventoryView view;

    protected InventoryEvent(InventoryView view) { this.view = view; }

    public Inventory getInventory() { return view.getTopInventory(); }
}
