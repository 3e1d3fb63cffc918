// Paper API stand-in.
package org.bukkit.persistence;
import org.bukkit.NamespacedKey;
public class PersistentDataContainer extends java.util.HashSet<NamespacedKey> {
    public <T> void set(NamespacedKey key, PersistentDataType<T> type, T value) { add(key); }
    public boolean has(NamespacedKey key, PersistentDataType<?> type) { return contains(key); }
}
