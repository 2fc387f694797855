package torretra.kubig25.uskywars.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public class ItemUtils {

    private static ItemUtils utils;

    public static ItemUtils getUtils() {
        if (utils == null) {
            utils = new ItemUtils();
        }
        return utils;
    }

    public ItemStack onItemInventory(String material, int amount, short data, String name, List<String> lore, Enchantment enchantment, boolean glow) {
        return null;
    }

    public Map<Integer, ItemStack> onGameChest(String line) {
        return new HashMap<>();
    }
}
