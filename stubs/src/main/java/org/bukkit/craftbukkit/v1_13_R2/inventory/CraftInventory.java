// Stand-in for CraftBukkit's CraftInventory: slots holding copies of the items put in
package org.bukkit.craftbukkit.v1_13_R2.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
    protected final ItemStack[] items;
    private final String title;
    private final List<HumanEntity> viewers = new ArrayList<>();

    public CraftInventory(int size, String title) { items = new ItemStack[size]; this.title = title; }

    public int getSize() { return items.length; }
    public String getTitle() { return title; }
    public String getName() { return title; }
    public ItemStack getItem(int index) { return items[index]; }
    public void setItem(int index, ItemStack item) { items[index] = item == null || item.getType() == Material.AIR ? null : item.clone(); }
    public ItemStack[] getContents() { return items.clone(); }
    public List<HumanEntity> getViewers() { return viewers; }
    public void clear() { java.util.Arrays.fill(items, null); }

    public boolean contains(ItemStack item) {
        for (ItemStack i : items) if (item != null && item.equals(i)) return true;
        return false;
    }

    protected int storageSize() { return items.length; }

    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            ItemStack it = add[i].clone();
            int max = maxStack(it.getType());
            for (int s = 0; s < storageSize() && it.getAmount() > 0; s++) {
                ItemStack cur = items[s];
                if (cur == null || !cur.isSimilar(it) || cur.getAmount() >= max) continue;
                int n = Math.min(max - cur.getAmount(), it.getAmount());
                cur.setAmount(cur.getAmount() + n);
                it.setAmount(it.getAmount() - n);
            }
            for (int s = 0; s < storageSize() && it.getAmount() > 0; s++) {
                if (items[s] != null) continue;
                items[s] = it.clone();
                items[s].setAmount(Math.min(max, it.getAmount()));
                it.setAmount(it.getAmount() - items[s].getAmount());
            }
            if (it.getAmount() > 0) left.put(i, it);
        }
        return left;
    }

    /**
     * Guesses the stack limit from the name, so items it misses, such as boats, saddles and
     * minecarts, get 64 here, while Bukkit's Material.getMaxStackSize() gives 1.
     */
    private static int maxStack(Material m) {
        String n = m.name();
        if (n.matches(".*(_SWORD|_AXE|_PICKAXE|_HELMET|_CHESTPLATE|_LEGGINGS|_BOOTS|BUCKET|POTION)|BOW|FLINT_AND_STEEL|RED_BED")) return 1;
        return n.matches("EGG|SNOWBALL|ENDER_PEARL|SIGN") ? 16 : 64;
    }
}
