// Paper API stand-in.
package org.bukkit.plugin.java;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
public abstract class JavaPlugin {
    private FileConfiguration config;
    public void onEnable() {}
    public void onDisable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    /**
     * Unlike Bukkit, never copies config.yml to disk.
     */
    public void saveDefaultConfig() { config = new FileConfiguration(getClass().getResourceAsStream("/config.yml")); }
    public FileConfiguration getConfig() { return config; }
}
