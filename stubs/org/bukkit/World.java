// Paper API stand-in.
package org.bukkit;
import java.util.*;
import java.util.function.Predicate;
import org.bukkit.entity.Entity;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;
public class World {
    private final List<Entity> entities = new ArrayList<>();
    public List<Entity> getEntities() { return entities; }
    /**
     * Sound and particle calls do nothing here; Paper sends them to nearby players.
     */
    public void playSound(Location at, Sound sound, float volume, float pitch) {}
    public void spawnParticle(Particle particle, Location at, int count, Object... data) {}
    // the nearest centre ahead, near the ray (dir has length 1)
    public RayTraceResult rayTraceEntities(Location start, Vector dir, double range, double raySize, Predicate<Entity> filter) {
        Entity hit = null;
        for (Entity e : entities) {
            Location c = e.getLocation().add(-start.getX(), e.getHeight() / 2 - start.getY(), -start.getZ());
            double t = c.getX() * dir.getX() + c.getY() * dir.getY() + c.getZ() * dir.getZ();
            c.add(-t * dir.getX(), -t * dir.getY(), -t * dir.getZ());
            if (e.isValid() && filter.test(e) && t >= 0 && t <= range && Math.hypot(c.getX(), Math.hypot(c.getY(), c.getZ())) <= raySize + 0.5) {
                hit = e;
                range = t;
            }
        }
        return hit == null ? null : new RayTraceResult(hit);
    }
}
