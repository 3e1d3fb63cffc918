// Paper API stand-in.
package org.bukkit.entity;
import java.util.*;
import org.bukkit.*;
import org.bukkit.attribute.*;
import org.bukkit.event.entity.*;
import org.bukkit.potion.PotionEffect;
public class LivingEntity extends Entity {
    private final AttributeInstance maxHealth = new AttributeInstance();
    public final List<PotionEffect> effects = new ArrayList<>();
    private double health = 20;
    private boolean ai = true;
    public LivingEntity(Location location, String name) { super(location, name); }
    public double getHealth() { return health; }
    /**
     * Stores any value, even above max health; Bukkit throws IllegalArgumentException outside zero
     * to max.
     */
    public void setHealth(double health) { this.health = health; }
    public boolean hasAI() { return ai; }
    public void setAI(boolean ai) { this.ai = ai; }
    public boolean isDead() { return !valid; }
    public AttributeInstance getAttribute(Attribute attribute) { return maxHealth; }
    public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }
    public void addPotionEffect(PotionEffect effect) { effects.add(effect); }
    public void damage(double amount, Entity source) {
        if (!valid) return;
        var event = new EntityDamageByEntityEvent(source, this, amount);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        health = Math.max(0, health - event.getDamage());
        valid = health > 0;
        if (!valid && this instanceof Player p) {
            p.killer = source instanceof Player k ? k : null;
            Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(p));
        }
    }
}
