// Paper API stand-in.
package org.bukkit.inventory;
import org.bukkit.inventory.meta.ItemMeta;
public class ItemStack {
    private ItemMeta meta;
    /**
     * The material is discarded; Bukkit's stack keeps it.
     */
    public ItemStack(org.bukkit.Material type) {}
    public boolean hasItemMeta() { return meta != null; }
    public ItemMeta getItemMeta() { return meta != null ? meta : new ItemMeta(); }
    public void setItemMeta(ItemMeta meta) { this.meta = meta; }
}
