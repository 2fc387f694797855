/*
 * Lazily created singleton that builds item stacks: menu items with a coloured name, lore and an
 * optional enchantment, and chest loot parsed from a chests.yml line into a map from chance to
 * stack.
 */
package torretra.kubig25.uskywars.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtils {

    private static ItemUtils utils;

    public static ItemUtils getUtils() {
        if (utils == null) {
            utils = new ItemUtils();
        }
        return utils;
    }

    /**
     * The name and every lore line have their '&' colour codes translated, and a given enchantment
     * is added at level 1 with the level limit ignored. glow only hides the enchantment list, so
     * it shows a glint only when an enchantment was added.
     */
    public ItemStack onItemInventory(String material, int amount, short data, String name, List<String> lore, Enchantment enchantment, boolean glow) {
        ItemStack item = Utils.getUtils().createItem(material, amount, data);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        List<String> lines = new ArrayList<>();
        for (String line : lore) {
            lines.add(ChatColor.translateAlternateColorCodes('&', line));
        }
        meta.setLore(lines);
        if (enchantment != null) {
            meta.addEnchant(enchantment, 1, true);
        }
        if (glow) {
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        item.setItemMeta(meta);
        return item;
    }

    // A chests.yml line: chance material[:data] amount [ENCHANTMENT:level ...]
    public Map<Integer, ItemStack> onGameChest(String line) {
        Map<Integer, ItemStack> item = new HashMap<>();
        // "30 STONE:1 16" becomes key 30 with 16 stone of data 1; without ":data" the data is 0.
        String[] parts = line.split(" ");
        String[] material = parts[1].split(":");
        ItemStack itemStack = Utils.getUtils().createItem(material[0], Integer.parseInt(parts[2]), material.length > 1 ? Short.parseShort(material[1]) : 0);
        for (int i = 3; i < parts.length; i++) {
            String[] enchantment = parts[i].split(":");
            // Enchantment names are upper-cased, and unknown names are skipped instead of failing
            // the line.
            Enchantment type = Enchantment.getByName(enchantment[0].toUpperCase());
            if (type != null) itemStack.addUnsafeEnchantment(type, Integer.parseInt(enchantment[1]));
        }
        // The map always holds a single entry, keyed by the chance.
        item.put(Integer.parseInt(parts[0]), itemStack);
        return item;
    }
}
