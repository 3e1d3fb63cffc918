/*
 * Tracks players in the cursed form by UUID. begin records and announces the form and schedules
 * end after the configured seconds. end, run by that task or by shutdown, removes the player,
 * announces it and starts the form cooldown through the plugin.
 */
package de.welmetor.cursedblade;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/** Cursed form: ends after its duration, then cools down. */
public final class Forms {

    private final CursedBladePlugin plugin;
    /**
     * Keeps the Player so end can still message them after the entry is removed.
     */
    private final Map<UUID, Player> cursed = new HashMap<>();

    public Forms(CursedBladePlugin plugin) {
        this.plugin = plugin;
    }

    public boolean isCursed(UUID uuid) {
        return cursed.containsKey(uuid);
    }

    public void begin(Player player) {
        cursed.put(player.getUniqueId(), player);
        player.sendMessage(plugin.msg("form-start"));
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_WITHER_AMBIENT, 1.0f, 0.7f);
        // Delay is seconds times 20 ticks, e.g. 20 s is 400 ticks; a repeated begin schedules a
        // second end, and the first task ends the form while the later one finds nothing.
        Bukkit.getScheduler().runTaskLater(plugin, () -> end(player.getUniqueId()),
                20 * plugin.getConfig().getLong("cursed-form.duration-seconds", 20));
    }

    private void end(UUID uuid) {
        Player player = cursed.remove(uuid);
        if (player == null) return; // already ended
        player.sendMessage(plugin.msg("form-end"));
        plugin.setCooldown(uuid, "form", plugin.getConfig().getLong("cursed-form.cooldown-seconds", 60));
    }

    public void shutdown() {
        // Copies the map first because end removes entries while the keys are walked.
        Map.copyOf(cursed).keySet().forEach(this::end);
    }
}
