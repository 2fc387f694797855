// Stand-in for CraftBukkit's CraftMetaSkull: item meta with an owner name
package org.bukkit.craftbukkit.v1_13_R2.inventory;

import java.util.Objects;
import org.bukkit.inventory.meta.SkullMeta;

public class CraftMetaSkull extends CraftMetaItem implements SkullMeta {
    private String owner;

    public String getOwner() { return owner; }

    /**
     * Always true; Bukkit returns false for names longer than 16 characters.
     */
    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }

    @Override
    public boolean isEmpty() { return super.isEmpty() && owner == null; }

    @Override
    public boolean equals(Object o) { return super.equals(o) && Objects.equals(owner, ((CraftMetaSkull) o).owner); }

    @Override
    public int hashCode() { return super.hashCode() * 31 + Objects.hashCode(owner); }
}
