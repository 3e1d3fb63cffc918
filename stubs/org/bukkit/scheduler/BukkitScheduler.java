// Paper API stand-in.
package org.bukkit.scheduler;
import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;
public class BukkitScheduler {
    final List<BukkitRunnable> tasks = new ArrayList<>();
    long tick;
    public void runTask(JavaPlugin plugin, Runnable task) { runTaskLater(plugin, task, 1); }
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        new BukkitRunnable() {
            public void run() { cancel(); task.run(); }
        }.runTaskTimer(plugin, delay, 0);
    }
    /**
     * Time moves only when tick is called; Bukkit's server ticks on its own.
     */
    public void tick(long n) {
        while (n-- > 0) {
            tick++;
            tasks.removeIf(t -> t.cancelled);
            for (BukkitRunnable t : List.copyOf(tasks)) if (!t.cancelled && t.next <= tick) { t.next += t.period; t.run(); }
        }
    }
}
