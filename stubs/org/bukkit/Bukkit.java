// Paper API stand-in.
package org.bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
public final class Bukkit {
    /**
     * Both stay null until Console assigns them.
     */
    static BukkitScheduler scheduler;
    static PluginManager pluginManager;
    public static BukkitScheduler getScheduler() { return scheduler; }
    public static PluginManager getPluginManager() { return pluginManager; }
}
