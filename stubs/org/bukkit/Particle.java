// Paper API stand-in.
package org.bukkit;
public enum Particle {
    /**
     * Only a few of Bukkit's particle types are declared.
     */
    SOUL, DUST, SQUID_INK, SMOKE, SWEEP_ATTACK, CRIT, CLOUD, SOUL_FIRE_FLAME, HEART, DAMAGE_INDICATOR;
    public record DustOptions(Color color, float size) {}
}
