// Paper API stand-in.
package org.bukkit.persistence;
import org.bukkit.NamespacedKey;
public class PersistentDataContainer extends java.util.HashSet<NamespacedKey> {
    /**
     * Stores only the key; the type and value are dropped.
     */
    public void set(NamespacedKey key, PersistentDataType type, Object value) { add(key); }
    public boolean has(NamespacedKey key, PersistentDataType type) { return contains(key); }
}
