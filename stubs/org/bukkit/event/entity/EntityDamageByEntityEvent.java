// Paper API stand-in.
package org.bukkit.event.entity;
import org.bukkit.entity.Entity;
public class EntityDamageByEntityEvent extends EntityDamageEvent {
    private final Entity damager, entity;
    private double damage;
    private boolean cancelled;
    public EntityDamageByEntityEvent(Entity damager, Entity entity, double damage) { this.damager = damager; this.entity = entity; this.damage = damage; }
    public Entity getDamager() { return damager; }
    public Entity getEntity() { return entity; }
    /**
     * Always ENTITY_ATTACK here; Bukkit reports the real cause, such as a sweep or a projectile.
     */
    public DamageCause getCause() { return DamageCause.ENTITY_ATTACK; }
    public double getDamage() { return damage; }
    public void setDamage(double damage) { this.damage = damage; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
