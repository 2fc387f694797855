/*
 * Resets a player to a fresh state: 20 health, full food, no experience, fire, inventory, armor,
 * potion effects or flight, then resends the inventory to the client.
 */
package torretra.kubig25.uskywars.utils;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class PlayerUtils {

    private static PlayerUtils utils;

    public static PlayerUtils getUtils() {
        if (utils == null) {
            utils = new PlayerUtils();
        }
        return utils;
    }

    public void setDefault(Player player) {
        // Max health is set first, since setHealth throws if the value is above the current
        // maximum.
        player.setMaxHealth(20.0D);
        player.setHealth(20.0D);
        player.setFoodLevel(20);
        player.setSaturation(5.0F);
        player.setExp(0.0F);
        player.setLevel(0);
        player.setFireTicks(0);
        player.getInventory().clear();
        player.getInventory().setArmorContents(new ItemStack[4]);
        // Each active effect is removed by its type.
        for (PotionEffect effect : player.getActivePotionEffects()) {
            player.removePotionEffect(effect.getType());
        }
        player.setAllowFlight(false);
        player.setFlying(false);
        player.updateInventory();
    }
}
