/*
 * Checks the cosmetics shop: an admin saves a new cage costing 1500, then guest browses cages,
 * kits and trails. The selected item glows with an enchantment while an unowned one shows its
 * cost, buying needs both the shop permission and enough money, and a purchase grants the trail's
 * use permission.
 */
package torretra.kubig25.uskywars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class CosmeticsTest extends HostTest {

    @Test
    public void theShopSelectsOwnedCosmeticsAndSellsTheOthers() {
        // The glass placed beside the admin becomes the stone cage's structure, saved for both
        // solo and team games.
        run("op admin", "admin /sw mainlobby", "admin place 1 100 0 GLASS", "admin /sw boxs create stone", "admin /sw boxs setcost 1500",
                "admin /sw boxs structure save solo", "admin /sw boxs structure save team", "admin /sw boxs save");
        String cages = run("guest /sw shop", "guest slot 10");
        assertTrue(cages, cages.contains("[guest] opened: Cages\n[guest]   slot 0: GLASS x1 \"default\"\n[guest]   slot 1: FLINT x1 \"stone\"\n"));
        Inventory menu = server.player("guest").getOpenInventory().getTopInventory();
        // The selected default cage carries the enchantment glow; the unowned stone cage does not.
        assertTrue(menu.getItem(0).getItemMeta().hasEnchants());
        assertFalse(menu.getItem(1).getItemMeta().hasEnchants());
        assertEquals("\u00a77Cost: \u00a7f1500", menu.getItem(1).getItemMeta().getLore().get(5));
        assertEquals("[guest] [uSkyWars] You selected the cage default.\n", run("guest slot 0"));
        run("guest /sw shop", "guest slot 12");
        assertEquals("[guest] [uSkyWars] You selected the kit default.\n", run("guest slot 0"));
        run("guest /sw shop", "guest slot 14");
        assertEquals("[guest] You do not have permission to do that.\n", run("guest slot 1"));
        run("perm guest uskywars.shop.trail.flames", "money guest 300");
        // 300 is not enough to buy flames.
        assertEquals("[guest] You do not have enough money.\n", run("guest slot 1"));
        run("money guest 400");
        assertEquals("[guest] [uSkyWars] You bought the trail flames.\n", run("guest slot 1"));
        // 400 minus the price leaves 200, so flames cost 200.
        assertEquals("[server] balance of guest: 200.0\n", run("money guest 0"));
        assertTrue(server.player("guest").hasPermission("uskywars.trail.flames"));
        server.player("guest").getInventory().setItem(9, new ItemStack(Material.STONE));
        run("guest /sw shop", "guest slot 27");
        // Whatever slot 27 opens, the stone in guest's own slot 9 must stay there and not be
        // copied into the menu.
        assertEquals(Material.STONE, server.player("guest").getInventory().getItem(9).getType());
        assertFalse(server.player("guest").getOpenInventory().getTopInventory().contains(new ItemStack(Material.STONE)));
    }
}
