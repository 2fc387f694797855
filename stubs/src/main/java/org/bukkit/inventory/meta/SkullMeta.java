// Stand-in for org.bukkit.inventory.meta.SkullMeta
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
    String getOwner();
    boolean setOwner(String owner);
}
