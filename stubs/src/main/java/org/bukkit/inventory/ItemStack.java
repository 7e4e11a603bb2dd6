// Stand-in for Bukkit's ItemStack: a material with an optional meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) { this.type = type; }

    public ItemStack(ItemStack stack) {
        this.type = stack.type;
        this.meta = stack.meta;
    }

    public Material getType() { return type; }

    public boolean hasItemMeta() { return meta != null; }

    /**
     * Returns the stored meta itself; Bukkit returns a copy that needs setItemMeta.
     */
    public ItemMeta getItemMeta() { return meta != null ? meta : new ItemMeta(); }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta;
        return true;
    }
}
