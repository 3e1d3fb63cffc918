// Paper API stand-in.
package org.bukkit.inventory.meta;
import org.bukkit.persistence.PersistentDataContainer;
public class ItemMeta {
    private final PersistentDataContainer data = new PersistentDataContainer();
    /**
     * The name is discarded, unlike Paper.
     */
    public void displayName(net.kyori.adventure.text.Component name) {}
    public PersistentDataContainer getPersistentDataContainer() { return data; }
}
