// Paper API stand-in.
package org.bukkit;
public record NamespacedKey(org.bukkit.plugin.java.JavaPlugin plugin, String key) {}
