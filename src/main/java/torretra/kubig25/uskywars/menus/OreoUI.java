/*
 * Base for chest-style menus. The constructor builds an inventory of 9 × rows slots, translating
 * '&' colour codes in the title, and registers the instance as a listener. It then starts a
 * repeating task that calls update() every 20 ticks. Clicks in this inventory are cancelled, and a
 * click on a non-null item the inventory contains goes to onClick with the clicker's GamePlayer.
 * Closing the inventory goes to onClose. Subclasses supply update, onClick and onClose.
 */
package torretra.kubig25.uskywars.menus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitScheduler;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.controller.PlayerController;
import torretra.kubig25.uskywars.entity.GamePlayer;

public abstract class OreoUI implements  Listener{

    private Inventory inventory;
    private int taskId;

    public OreoUI(String title, int rows) {
        // The holder is null, and the size grows in whole rows; for example, rows = 3 gives 27
        // slots.
        this.inventory = Bukkit.createInventory(null, 9 * rows, ChatColor.translateAlternateColorCodes('&', title));
        // Every instance registers its own listener, so each menu sees all inventory events and
        // filters them against its own inventory.
        Bukkit.getPluginManager().registerEvents(this, SkyWars.getSkywars());
        final BukkitScheduler scheduler = Bukkit.getServer().getScheduler();

        // Refreshes the menu every second until update() reports nothing to refresh
        this.taskId = scheduler.scheduleSyncRepeatingTask(SkyWars.getSkywars(), new Runnable() {
            public void run() {
                // The task first runs on a later server tick, after the subclass constructor has
                // set its fields, so update() can rely on them.
                if (!OreoUI.this.update()) {
                    // taskId is read when run() executes, after the constructor has stored it, so
                    // the task cancels itself.
                    scheduler.cancelTask(taskId);
                    return;
                }

            }
        }, 0L, 20L);
    }

    public void open(GamePlayer gamePlayer) {
        gamePlayer.getPlayer().openInventory(this.inventory);
    }

    public void close(GamePlayer gamePlayer) {
        gamePlayer.getPlayer().closeInventory();
    }

    public Inventory getInventory() {
        return this.inventory;
    }

    public void setItem(int position, ItemStack itemStack) {
        this.inventory.setItem(position, itemStack);
    }

    public abstract boolean update();

    public abstract boolean onClick(GamePlayer gamePlayer, int slot, ItemStack itemStack);

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // Compares against this menu's own inventory object, so events from other menus are
        // ignored.
        if (e.getInventory().equals(this.getInventory())) {
            // Cancelling keeps players from taking or moving menu items, including clicks in their
            // own inventory while this menu is open.
            e.setCancelled(true);
            if (e.getCurrentItem() != null) {
                // Skips clicked items that this inventory does not hold, such as items in the
                // player's own inventory below the menu.
                if (this.getInventory().contains(e.getCurrentItem())) {
                    if (e.getWhoClicked() instanceof Player) {
                        GamePlayer gamePlayer = PlayerController.getController().get((Player) e.getWhoClicked());
                        // The boolean returned by onClick is not used here.
                        this.onClick(gamePlayer, e.getSlot(), e.getCurrentItem());
                    }
                }
            }
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        // Only closes of this menu's inventory reach onClose.
        if (event.getInventory().equals(getInventory())) {
            if (event.getPlayer() instanceof Player) {
                GamePlayer gPlayer = PlayerController.getController().get((Player) event.getPlayer());
                this.onClose(gPlayer);
            }
        }
    }

    public abstract void onClose(GamePlayer gamePlayer);


}
