// Stand-in for org.bukkit.inventory.ItemStack: equal by type, amount, durability and meta
package org.bukkit.inventory;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_13_R2.inventory.CraftMetaItem;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }
    public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }
    public ItemStack(Material type, int amount, short damage) { this.type = type; this.amount = amount; this.durability = damage; }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public short getDurability() { return durability; }
    public MaterialData getData() { return new MaterialData(type, (byte) durability); }
    public boolean hasItemMeta() { return meta != null && !((CraftMetaItem) meta).isEmpty(); }
    public ItemMeta getItemMeta() { return meta != null ? meta.clone() : type == Material.AIR ? null : CraftMetaItem.of(type); }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        return true;
    }

    public Map<Enchantment, Integer> getEnchantments() { return meta == null ? Collections.<Enchantment, Integer>emptyMap() : meta.getEnchants(); }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        if (meta == null) meta = CraftMetaItem.of(type);
        meta.addEnchant(enchantment, level, true);
    }

    public boolean isSimilar(ItemStack s) {
        return s != null && type == s.type && durability == s.durability && hasItemMeta() == s.hasItemMeta() && (!hasItemMeta() || meta.equals(s.meta));
    }

    @Override
    public boolean equals(Object o) { return o instanceof ItemStack && amount == ((ItemStack) o).amount && isSimilar((ItemStack) o); }

    @Override
    public int hashCode() { return Objects.hash(type, amount, durability, hasItemMeta() ? meta : null); }

    @Override
    public ItemStack clone() {
        try {
            ItemStack s = (ItemStack) super.clone();
            if (meta != null) s.meta = meta.clone();
            return s;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public String toString() { return "ItemStack{" + type + " x " + amount + (hasItemMeta() ? ", " + meta : "") + "}"; }

    /**
     * Writes name, lore and enchantments as top-level keys and drops item flags and skull owners;
     * Bukkit's serialize() puts the whole meta under a "meta" key instead.
     */
    public Map<String, Object> serialize() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type.name());
        m.put("amount", amount);
        if (durability != 0) m.put("damage", (int) durability);
        if (hasItemMeta() && meta.hasDisplayName()) m.put("name", meta.getDisplayName());
        if (hasItemMeta() && meta.hasLore()) m.put("lore", meta.getLore());
        Map<String, Integer> ench = new LinkedHashMap<>();
        for (Map.Entry<Enchantment, Integer> e : getEnchantments().entrySet()) ench.put(e.getKey().getName(), e.getValue());
        if (!ench.isEmpty()) m.put("enchants", ench);
        return m;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> m) {
        ItemStack s = new ItemStack(Material.valueOf((String) m.get("type")), (Integer) m.get("amount"), (short) (int) (Integer) m.getOrDefault("damage", 0));
        ItemMeta meta = s.getItemMeta();
        meta.setDisplayName((String) m.get("name"));
        meta.setLore((List<String>) m.get("lore"));
        for (Map.Entry<String, Integer> e : ((Map<String, Integer>) m.getOrDefault("enchants", new HashMap<>())).entrySet()) meta.addEnchant(Enchantment.getByName(e.getKey()), e.getValue(), true);
        s.setItemMeta(meta);
        return s;
    }
}
