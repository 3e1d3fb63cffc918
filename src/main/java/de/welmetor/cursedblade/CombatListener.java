package de.welmetor.cursedblade;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Customizes blade combat: a 5-hit combo with loose timing window, plus
 * lifesteal for the blade wielder and for players in cursed form.
 */
public final class CombatListener implements Listener {

    private final CursedBladePlugin plugin;

    /** Per-wielder combo state: current step and time of the last hit. */
    private static final class Combo {
        int step;
        long last;
    }

    private final Map<UUID, Combo> combos = new HashMap<>();

    /** Re-entrancy guard: AoE damage fires with cause ENTITY_ATTACK and would
     *  otherwise re-enter this listener. */
    private final Set<UUID> aoeGuard = new HashSet<>();

    public CombatListener(CursedBladePlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * HIGH runs after lower priorities. Events they already cancelled are skipped.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onHit(EntityDamageByEntityEvent event) {
        // A defender in cursed form is only hit with the configured chance;
        // all other incoming hits are cancelled.
        if (event.getEntity() instanceof Player defender
                && plugin.forms().isCursed(defender.getUniqueId())) {
            // This block runs before any attacker check, so it applies to every damager, including
            // mobs and splash hits. nextDouble is in [0, 1). With 0.10, about 1 hit in 10 lands;
            // 1.0 or more lets every hit land, and 0 or less blocks every hit.
            double hitChance = plugin.getConfig().getDouble("cursed-form.incoming-hit-chance", 0.10);
            if (ThreadLocalRandom.current().nextDouble() >= hitChance) {
                event.setCancelled(true);
                defender.getWorld().playSound(defender.getLocation(),
                        Sound.BLOCK_AMETHYST_BLOCK_HIT, 0.8f, 0.5f);
                defender.getWorld().spawnParticle(Particle.SMOKE,
                        defender.getLocation().add(0, 1, 0), 8, 0.3, 0.5, 0.3, 0.02);
                return;
            }
        }

        if (!(event.getDamager() instanceof Player attacker)) {
            return;
        }
        if (event.getCause() != EntityDamageEvent.DamageCause.ENTITY_ATTACK) {
            return; // only direct melee hits
        }
        // Splash damage below fires this event again with the same attacker. Without this check,
        // each splash hit would advance the combo and cleave again.
        if (aoeGuard.contains(attacker.getUniqueId())) {
            return;
        }
        if (!(event.getEntity() instanceof LivingEntity victim)) {
            return;
        }
        if (!attacker.hasPermission("cursedblade.use")) {
            return;
        }

        boolean cursed = plugin.forms().isCursed(attacker.getUniqueId());
        if (!cursed && !plugin.items().isBlade(attacker.getInventory().getItemInMainHand())) {
            return;
        }

        FileConfiguration cfg = plugin.getConfig();

        // --- Combo step (loose time window, per-step multiplier) ---
        Combo combo = combos.computeIfAbsent(attacker.getUniqueId(), u -> new Combo());
        long now = System.currentTimeMillis();
        // A gap longer than the window restarts the combo. With 2000 ms, hits at 0, 1500 and 4000
        // ms give steps 0, 1, 0.
        if (now - combo.last > cfg.getLong("combo.window-ms", 2000)) {
            combo.step = 0;
        }
        int step = combo.step;
        // step keeps its pre-hit value, 0 to 4. Step 4 is handled by the default branch.
        combo.step = (step + 1) % 5;
        combo.last = now;

        var mults = cfg.getDoubleList("combo.damage-multipliers");
        // Missing or short multiplier lists fall back to 1.0 for the steps they lack.
        double mult = step < mults.size() ? mults.get(step) : 1.0;

        // In cursed form, vanilla damage is replaced. With the defaults, this is 8 × 1.5 = 12
        // times the step multiplier.
        double damage = cursed
                ? cfg.getDouble("cursed-form.base-damage", 8.0)
                * cfg.getDouble("cursed-form.damage-multiplier", 1.5) * mult
                : event.getDamage() * mult;

        Location at = victim.getLocation().add(0, victim.getHeight() / 2, 0);
        World world = victim.getWorld();

        switch (step) {
            case 0 -> { // clean opener
                world.playSound(at, Sound.ENTITY_PLAYER_ATTACK_SWEEP, 1f, 0.8f);
                world.spawnParticle(Particle.SWEEP_ATTACK, at, 1);
            }
            case 1 -> { // follow-up: harder crit
                // The bonus is added after the multiplier, so it is not scaled.
                damage += 2.0;
                world.playSound(at, Sound.ITEM_TRIDENT_HIT, 1f, 1.2f);
                world.spawnParticle(Particle.CRIT, at, 12, 0.3, 0.3, 0.3, 0.2);
            }
            case 2 -> { // third hit: cleave — half damage to everything nearby
                world.playSound(at, Sound.ENTITY_PLAYER_ATTACK_STRONG, 1f, 0.7f);
                world.spawnParticle(Particle.SWEEP_ATTACK, at, 3, 0.8, 0.2, 0.8, 0);
                // Splash is half the damage before the lifesteal bonus, and the primary victim may
                // be hit by it as well.
                double splash = damage * 0.5;
                aoeGuard.add(attacker.getUniqueId()); // block re-entry from splash hits
                try {
                    for (Entity e : victim.getNearbyEntities(3.0, 2.0, 3.0)) {
                        if (e instanceof LivingEntity le && !e.equals(attacker) && !(e instanceof ArmorStand)) {
                            le.damage(splash, attacker);
                        }
                    }
                } finally {
                    aoeGuard.remove(attacker.getUniqueId());
                }
            }
            case 3 -> { // launch: knock the victim up
                world.playSound(at, Sound.ENTITY_IRON_GOLEM_ATTACK, 1f, 1.2f);
                world.spawnParticle(Particle.CLOUD, at, 10, 0.3, 0.1, 0.3, 0.1);
                // The upward velocity is applied one tick after the hit.
                Bukkit.getScheduler().runTask(plugin, () -> {
                    if (victim.isValid()) {
                        victim.setVelocity(victim.getVelocity().setY(0.7));
                    }
                });
            }
            default -> { // finisher: soul burst, brief wither, resets combo
                world.playSound(at, Sound.ENTITY_WITHER_BREAK_BLOCK, 0.8f, 1.3f);
                world.spawnParticle(Particle.SOUL_FIRE_FLAME, at, 25, 0.4, 0.5, 0.4, 0.05);
                // 60 ticks is 3 seconds; amplifier 0 is Wither I.
                victim.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 60, 0));
                combo.step = 0;
            }
        }

        // --- Lifesteal: chance to heal the attacker and add bonus damage ---
        double stealChance = cursed
                ? cfg.getDouble("cursed-form.lifesteal-chance", 0.075)
                : cfg.getDouble("lifesteal.chance", 0.15);

        if (ThreadLocalRandom.current().nextDouble() < stealChance) {
            double stealAmount = cfg.getDouble("lifesteal.amount", 2.0);
            // The bonus is added after the splash was computed, so it only boosts the primary hit.
            damage += stealAmount; // more pain per hit
            var max = attacker.getAttribute(Attribute.MAX_HEALTH);
            if (max != null) {
                // Healing is capped at max health. If the attribute is missing, nothing is healed,
                // but the bonus damage still applies.
                attacker.setHealth(Math.min(max.getValue(), attacker.getHealth() + stealAmount));
            }
            attacker.getWorld().spawnParticle(Particle.HEART,
                    attacker.getLocation().add(0, 2, 0), 3, 0.3, 0.2, 0.3, 0);
            world.spawnParticle(Particle.DAMAGE_INDICATOR, at, 6, 0.3, 0.3, 0.3, 0.1);
        }

        event.setDamage(damage);
    }

    /** Steal hearts when the blade wielder or a cursed player kills a player. */
    @EventHandler
    public void onKill(PlayerDeathEvent event) {
        Player victim = event.getPlayer();
        Player killer = victim.getKiller();
        // Self-inflicted deaths steal nothing.
        if (killer == null || killer.equals(victim)) {
            return;
        }
        // Requires cursed form or the blade in the main hand.
        boolean cursed = plugin.forms().isCursed(killer.getUniqueId());
        // The main hand is checked at death time, so a player who switched items after the final
        // blow gets nothing.
        if (!cursed && !plugin.items().isBlade(killer.getInventory().getItemInMainHand())) {
            return;
        }
        // Messages and effects only follow a steal that succeeded.
        if (plugin.hearts().steal(killer, victim)) {
            killer.sendMessage(plugin.msg("hearts-stolen", "target", victim.getName()));
            victim.sendMessage(plugin.msg("hearts-lost", "killer", killer.getName()));
            killer.getWorld().playSound(killer.getLocation(), Sound.ENTITY_WITHER_SPAWN, 0.5f, 1.6f);
            killer.getWorld().spawnParticle(Particle.HEART,
                    killer.getLocation().add(0, 2, 0), 8, 0.4, 0.3, 0.4, 0);
        }
    }

}
