/*
 * Boots the plugin and serves the other classes: onEnable loads the config, builds the item, form
 * and heart helpers and the ability handler, and registers that handler and a combat listener, so
 * it must run before any getter or onDisable. msg turns config messages into player text, and
 * onCooldown and setCooldown share one map of per-player, per-ability expiry times. The command
 * hands a player the blade or the mark.
 */
package de.welmetor.cursedblade;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.minimessage.tag.resolver.Placeholder;
import net.kyori.adventure.text.minimessage.tag.resolver.TagResolver;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class CursedBladePlugin extends JavaPlugin {

    private Items items;
    private Forms forms;
    private Hearts hearts;
    private Abilities abilities;
    /**
     * Expiry in epoch milliseconds, keyed by the UUID text followed by the ability key; entries
     * are only ever overwritten, never removed.
     */
    private final Map<String, Long> cooldowns = new HashMap<>();

    @Override
    public void onEnable() {
        saveDefaultConfig();
        items = new Items(this);
        forms = new Forms(this);
        hearts = new Hearts(this);
        abilities = new Abilities(this);
        Bukkit.getPluginManager().registerEvents(abilities, this);
        Bukkit.getPluginManager().registerEvents(new CombatListener(this), this);
    }

    @Override
    public void onDisable() {
        // Assumes onEnable ran, since both fields are created only there.
        abilities.shutdown();
        forms.shutdown();
    }

    public Items items() { return items; }
    public Forms forms() { return forms; }
    public Hearts hearts() { return hearts; }

    /**
     * Reads messages.<key>, or uses the key itself when absent, and fills placeholders from name,
     * value pairs inserted unparsed, so tags inside values show as plain text; an odd last name is
     * skipped.
     */
    public Component msg(String key, String... pairs) {
        TagResolver.Builder tags = TagResolver.builder();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            tags.resolver(Placeholder.unparsed(pairs[i], pairs[i + 1]));
        }
        return MiniMessage.miniMessage().deserialize(getConfig().getString("messages." + key, key), tags.build());
    }

    public boolean onCooldown(Player player, String key, String displayName) {
        // A missing key counts as expiry 0, so there is no cooldown; the time left rounds up, e.g.
        // 1500 ms shows (1500 + 999) / 1000 = 2 seconds.
        long left = cooldowns.getOrDefault(player.getUniqueId() + key, 0L) - System.currentTimeMillis();
        if (left <= 0) return false;
        player.sendActionBar(msg("cooldown", "ability", displayName, "seconds", String.valueOf((left + 999) / 1000)));
        return true;
    }

    public void setCooldown(UUID uuid, String key, long seconds) {
        cooldowns.put(uuid + key, System.currentTimeMillis() + seconds * 1000);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("cursedblade.give") || !(sender instanceof Player player)) {
            sender.sendMessage(msg("no-permission"));
            return true;
        }
        // Needs exactly one argument that matches blade or mark in full; returning false makes
        // Bukkit show the usage text.
        if (args.length != 1 || !args[0].matches("blade|mark")) return false;
        player.getInventory().addItem(args[0].equals("blade") ? items.blade() : items.mark());
        player.sendMessage(msg("given", "item", args[0]));
        return true;
    }
}
