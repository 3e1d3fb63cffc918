/*
 * Runs the right-click abilities of the blade and the mark item. onInteract keeps main-hand
 * right-clicks by permitted players and routes them to castMark, to the form start, or to
 * castPrison. Both casts check a cooldown and pick a target with target(). They set the cooldown
 * only on a hit and then start a repeating task. Soul Prison freezes players through
 * frozenPlayers, which onMove checks, and freezes mobs by turning their AI off and tracking them
 * in frozenMobs. Cursed Mark pulls the target to the caster and damages it after a delay.
 */
package de.welmetor.cursedblade;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.RayTraceResult;

/**
 * Right-click abilities.
 *
 * <p>Blade: sneak + right-click enters the cursed form; a plain right-click casts
 * Soul Prison, which freezes the targeted entity for a while.
 *
 * <p>Mark item: in cursed form, right-click casts Cursed Mark.
 */
public final class Abilities implements Listener {

    private final CursedBladePlugin plugin;
    /**
     * One entry is added per prison cast on a player, so overlapping prisons add duplicates. Each
     * release removes one entry, and onMove keeps blocking movement until the last overlapping
     * prison ends.
     */
    private final List<UUID> frozenPlayers = new ArrayList<>();
    /**
     * Mobs whose AI this class switched off, with one entry per active prison. Release restores AI
     * only when the last entry for that mob is gone.
     */
    private final List<LivingEntity> frozenMobs = new ArrayList<>();

    public Abilities(CursedBladePlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * After both lists are cleared, prison tasks still running find nothing to remove when they
     * release, so they never turn a mob's AI back on a second time.
     */
    public void shutdown() {
        for (LivingEntity mob : frozenMobs) {
            mob.setAI(true);
        }
        frozenMobs.clear();
        frozenPlayers.clear();
    }

    // Only the main-hand event is processed, so one click triggers one ability.
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        if (event.getHand() != EquipmentSlot.HAND) {
            return;
        }
        Action action = event.getAction();
        if (action != Action.RIGHT_CLICK_AIR && action != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        Player player = event.getPlayer();
        if (!player.hasPermission("cursedblade.use")) {
            return;
        }

        // The mark item only works in cursed form.
        if (plugin.items().isMark(event.getItem())) {
            // The event is cancelled even outside cursed form, so the item's normal use is
            // suppressed either way.
            event.setCancelled(true);
            if (plugin.forms().isCursed(player.getUniqueId())) {
                castMark(player);
            }
            return;
        }

        if (!plugin.items().isBlade(event.getItem())) {
            return;
        }
        event.setCancelled(true);

        // In cursed form the blade itself has no right-click ability.
        if (plugin.forms().isCursed(player.getUniqueId())) {
            return;
        }

        // Sneak + right-click enters the form; a plain right-click casts Soul Prison.
        if (player.isSneaking()) {
            // Only the "form" cooldown is checked here; this class never sets it.
            if (plugin.onCooldown(player, "form", "Cursed Form")) return;
            plugin.forms().begin(player);
            return;
        }

        castPrison(player);
    }

    /** Living entity (not an armor stand, not the caster) the player looks at, or null. */
    private LivingEntity target(Player player, double range) {
        Location eye = player.getEyeLocation();
        // Only entity hitboxes are tested, each widened by 0.6. The filter leaves out the caster,
        // so a ray that starts inside the player's own box cannot select them.
        RayTraceResult hit = player.getWorld().rayTraceEntities(eye, eye.getDirection(), range, 0.6,
                e -> e instanceof LivingEntity && !(e instanceof ArmorStand) && !e.equals(player));
        return hit != null && hit.getHitEntity() instanceof LivingEntity le ? le : null;
    }

    // ------------------------------------------------------------------ Soul Prison

    private void castPrison(Player player) {
        if (plugin.onCooldown(player, "prison", "Soul Prison")) {
            return;
        }
        LivingEntity target = target(player, plugin.getConfig().getDouble("soul-prison.range", 20.0));
        if (target == null) {
            player.sendActionBar(plugin.msg("no-target"));
            return;
        }

        // The cooldown starts only once a target was found, so a miss costs the player nothing.
        plugin.setCooldown(player.getUniqueId(), "prison",
                plugin.getConfig().getLong("soul-prison.cooldown-seconds", 15));
        // Seconds become ticks: the default of 3 gives 60 ticks.
        int ticks = 20 * plugin.getConfig().getInt("soul-prison.duration-seconds", 3);
        boolean mob = !(target instanceof Player);
        // A mob counts as having AI if it has AI now or is already in frozenMobs from an
        // overlapping prison. Mobs that never had AI are not tracked, so release never switches
        // their AI on.
        boolean hadAi = mob && (target.hasAI() || frozenMobs.contains(target));
        if (target instanceof Player tp) {
            frozenPlayers.add(tp.getUniqueId());
        } else {
            target.setAI(false);
            if (hadAi) frozenMobs.add(target);
        }
        target.getWorld().playSound(target.getLocation(), Sound.BLOCK_SCULK_SHRIEKER_SHRIEK, 0.8f, 1.4f);

        new BukkitRunnable() {
            // Counts ticks, because the task runs at once and then every 2 ticks. With 60 ticks,
            // elapsed reaches 60 on the 30th run, which releases the target.
            int elapsed = 0;

            @Override
            public void run() {
                elapsed += 2;
                // An invalid target, for example a dead or unloaded one, is released early so its
                // list entry is not left behind.
                if (!target.isValid() || elapsed >= ticks) {
                    release();
                    cancel();
                    return;
                }
                Location center = target.getLocation().add(0, target.getHeight() / 2.0, 0);
                // Ring of soul particles around the frozen entity
                for (int i = 0; i < 12; i++) {
                    // Twelve points 30 degrees apart form a 0.9-block circle, each at a random
                    // height within half the entity's height of its middle.
                    double angle = i * Math.PI / 6.0;
                    Location l = center.clone().add(Math.cos(angle) * 0.9,
                            (Math.random() - 0.5) * target.getHeight(), Math.sin(angle) * 0.9);
                    target.getWorld().spawnParticle(Particle.SOUL, l, 1, 0, 0, 0, 0);
                }
                target.getWorld().spawnParticle(Particle.DUST, center, 6, 0.5, 0.7, 0.5, 0, BLOOD);
            }

            private void release() {
                if (target instanceof Player tp) {
                    frozenPlayers.remove(tp.getUniqueId());
                } else if (hadAi && frozenMobs.remove(target) && !frozenMobs.contains(target)) {
                    target.setAI(true);
                }
            }
        }.runTaskTimer(plugin, 0L, 2L);
    }

    /** Frozen players may look around but not change position. */
    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        if (!frozenPlayers.contains(event.getPlayer().getUniqueId())) {
            return;
        }
        Location from = event.getFrom();
        Location to = event.getTo();
        if (to == null) {
            return;
        }
        // Only position is compared, so pure head turns pass unchanged. A move is replaced by the
        // old position carrying the new yaw and pitch.
        if (from.getX() != to.getX() || from.getY() != to.getY() || from.getZ() != to.getZ()) {
            Location keep = from.clone();
            keep.setYaw(to.getYaw());
            keep.setPitch(to.getPitch());
            event.setTo(keep);
        }
    }

    // ------------------------------------------------------------------ Mark

    private static final Particle.DustOptions BLOOD =
            new Particle.DustOptions(Color.fromRGB(120, 0, 10), 1.4f);

    /**
     * Cursed Mark: marks the targeted entity. After the delay the target is pulled
     * to the caster's position and damaged.
     */
    private void castMark(Player player) {
        if (plugin.onCooldown(player, "mark", "Cursed Mark")) {
            return;
        }
        LivingEntity target = target(player, plugin.getConfig().getDouble("cursed-mark.range", 40.0));
        if (target == null) {
            player.sendActionBar(plugin.msg("no-target"));
            return;
        }

        plugin.setCooldown(player.getUniqueId(), "mark",
                plugin.getConfig().getLong("cursed-mark.cooldown-seconds", 20));
        // The default of 10 seconds gives a delay of 200 ticks.
        int delay = 20 * plugin.getConfig().getInt("cursed-mark.delay-seconds", 10);
        double dmg = plugin.getConfig().getDouble("cursed-mark.damage", 10.0);

        player.sendMessage(plugin.msg("mark-set", "target", target.getName()));
        target.getWorld().playSound(target.getLocation(), Sound.ENTITY_WITHER_AMBIENT, 1.0f, 0.5f);

        new BukkitRunnable() {
            // Counts ticks. The first run comes 5 ticks after the cast and then every 5 ticks, so
            // with a delay of 200 the strike happens on the 40th run.
            int elapsed = 0;

            @Override
            public void run() {
                // If the caster leaves or the target dies or becomes invalid, the mark ends with
                // no effect, while the cooldown already set stays in place.
                if (!player.isOnline() || !target.isValid() || target.isDead()) {
                    cancel();
                    return;
                }
                elapsed += 5;
                Location above = target.getLocation().add(0, target.getHeight() + 0.6, 0);
                target.getWorld().spawnParticle(Particle.DUST, above, 8, 0.25, 0.2, 0.25, 0, BLOOD);
                // The bass note plays every fourth run, once per second.
                if (elapsed % 20 == 0) {
                    target.getWorld().playSound(above, Sound.BLOCK_NOTE_BLOCK_BASS, 0.6f, 0.5f);
                }
                if (elapsed < delay) {
                    return;
                }
                // Delay over: pull the target to the caster and strike it.
                cancel();
                // The caster's position is read at strike time, so the target lands where the
                // caster stands now, not where the mark was cast.
                Location dest = player.getLocation();
                target.getWorld().spawnParticle(Particle.SQUID_INK,
                        target.getLocation().add(0, 1, 0), 40, 0.4, 0.8, 0.4, 0.1);
                target.teleport(dest);
                dest.getWorld().playSound(dest, Sound.ENTITY_ENDERMAN_TELEPORT, 1.0f, 0.5f);
                dest.getWorld().spawnParticle(Particle.DUST,
                        dest.clone().add(0, 1, 0), 60, 0.6, 0.9, 0.6, 0, BLOOD);
                // Passing the caster as the source attributes the damage to that player.
                target.damage(dmg, player);
                player.sendMessage(plugin.msg("mark-hit"));
            }
        }.runTaskTimer(plugin, 5L, 5L);
    }

}
