// Stand-in for org.bukkit.event.inventory.InventoryClickEvent
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {
    private final int slot;
    private final Inventory clicked;
    private boolean cancel;

    public InventoryClickEvent(InventoryView view, Inventory clicked, int slot) { super(view); this.clicked = clicked; this.slot = slot; }

    public HumanEntity getWhoClicked() { return view.getPlayer(); }
    public int getSlot() { return slot; }
    public ItemStack getCurrentItem() { return clicked.getItem(slot); }
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
