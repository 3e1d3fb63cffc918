// Paper API stand-in.
package org.bukkit.util;
public record Vector(double getX, double getY, double getZ) {
    /**
     * Returns a copy; Bukkit's setY changes this vector.
     */
    public Vector setY(double y) { return new Vector(getX, y, getZ); }
}
