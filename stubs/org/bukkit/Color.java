// Paper API stand-in.
package org.bukkit;
public record Color(int red, int green, int blue) {
    /**
     * No range check; Bukkit rejects components outside 0 to 255.
     */
    public static Color fromRGB(int red, int green, int blue) { return new Color(red, green, blue); }
}
