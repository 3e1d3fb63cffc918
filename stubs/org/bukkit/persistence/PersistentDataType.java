// Paper API stand-in.
package org.bukkit.persistence;
public final class PersistentDataType {
    public static final PersistentDataType BYTE = new PersistentDataType();
}
