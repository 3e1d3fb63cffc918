/*
 * Builds the blade and the mark with a config display name (messages.blade-name or
 * messages.mark-name) and a byte flag under a plugin key named blade or mark. isBlade and isMark
 * check only that key, so material and name play no part.
 */
package de.welmetor.cursedblade;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

/** The blade and the mark item, each tagged under its own key. */
public final class Items {

    private final CursedBladePlugin plugin;

    public Items(CursedBladePlugin plugin) {
        this.plugin = plugin;
    }

    public ItemStack blade() { return create(Material.NETHERITE_SWORD, "blade"); }
    public ItemStack mark() { return create(Material.ECHO_SHARD, "mark"); }
    public boolean isBlade(ItemStack item) { return tagged(item, "blade"); }
    public boolean isMark(ItemStack item) { return tagged(item, "mark"); }

    private ItemStack create(Material type, String key) {
        ItemStack item = new ItemStack(type);
        ItemMeta meta = item.getItemMeta();
        meta.displayName(plugin.msg(key + "-name"));
        // The stored value is never read; the key's presence alone is the tag.
        meta.getPersistentDataContainer().set(new NamespacedKey(plugin, key), PersistentDataType.BYTE, (byte) 1);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Null items and items without meta give false before getItemMeta is read.
     */
    private boolean tagged(ItemStack item, String key) {
        return item != null && item.hasItemMeta() && item.getItemMeta().getPersistentDataContainer()
                .has(new NamespacedKey(plugin, key), PersistentDataType.BYTE);
    }
}
