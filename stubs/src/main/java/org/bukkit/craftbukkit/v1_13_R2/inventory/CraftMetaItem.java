// Stand-in for CraftBukkit's CraftMetaItem: name, lore, enchantments and flags, equal by value
package org.bukkit.craftbukkit.v1_13_R2.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftMetaItem implements ItemMeta {
    private String name;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    /**
     * Only skulls get their own meta class; Bukkit gives many other materials, such as books,
     * potions and leather armour, a matching meta type.
     */
    public static CraftMetaItem of(Material type) { return type == Material.PLAYER_HEAD || type == Material.SKELETON_SKULL ? new CraftMetaSkull() : new CraftMetaItem(); }

    public boolean hasDisplayName() { return name != null; }
    public String getDisplayName() { return name; }
    public void setDisplayName(String name) { this.name = name == null || name.isEmpty() ? null : name; }
    public boolean hasLore() { return lore != null; }
    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    public void setLore(List<String> lore) { this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore); }
    public boolean hasEnchants() { return !enchants.isEmpty(); }
    public Map<Enchantment, Integer> getEnchants() { return Collections.unmodifiableMap(new LinkedHashMap<>(enchants)); }

    /**
     * The restriction flag is ignored; Bukkit adds nothing and returns false when it is false and
     * the level is outside the enchantment's range.
     */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        return !Objects.equals(enchants.put(enchantment, level), level);
    }

    public void addItemFlags(ItemFlag... flags) { this.flags.addAll(Arrays.asList(flags)); }

    public boolean isEmpty() { return name == null && lore == null && enchants.isEmpty() && flags.isEmpty(); }

    @Override
    public CraftMetaItem clone() {
        try {
            CraftMetaItem m = (CraftMetaItem) super.clone();
            m.lore = getLore();
            m.enchants = new LinkedHashMap<>(enchants);
            m.flags = EnumSet.copyOf(flags);
            return m;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) return false;
        CraftMetaItem m = (CraftMetaItem) o;
        return Objects.equals(name, m.name) && Objects.equals(lore, m.lore) && enchants.equals(m.enchants) && flags.equals(m.flags);
    }

    @Override
    public int hashCode() { return Objects.hash(name, lore, enchants, flags); }

    @Override
    public String toString() { return "meta{name=" + name + ", lore=" + lore + ", enchants=" + enchants + ", flags=" + flags + "}"; }
}
