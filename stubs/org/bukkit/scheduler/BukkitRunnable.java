// Paper API stand-in.
package org.bukkit.scheduler;
public abstract class BukkitRunnable implements Runnable {
    long next, period;
    boolean cancelled;
    /**
     * Returns no BukkitTask; the plugin is ignored.
     */
    public void runTaskTimer(org.bukkit.plugin.java.JavaPlugin plugin, long delay, long period) {
        BukkitScheduler scheduler = org.bukkit.Bukkit.getScheduler();
        next = scheduler.tick + delay;
        this.period = period;
        scheduler.tasks.add(this);
    }
    public void cancel() { cancelled = true; }
}
