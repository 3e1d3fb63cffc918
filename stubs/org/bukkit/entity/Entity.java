// Paper API stand-in.
package org.bukkit.entity;
import java.util.*;
import org.bukkit.*;
import org.bukkit.util.Vector;
public class Entity {
    private final UUID id = UUID.randomUUID();
    private final String name;
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    boolean valid = true;
    public Entity(Location location, String name) { this.location = location; this.name = name; getWorld().getEntities().add(this); }
    public UUID getUniqueId() { return id; }
    public String getName() { return name; }
    public World getWorld() { return location.getWorld(); }
    public Location getLocation() { return location.clone(); }
    /**
     * Fixed at 1.8 for every entity, where Bukkit gives each entity's own bounding-box height.
     */
    public double getHeight() { return 1.8; }
    public boolean isValid() { return valid; }
    public Vector getVelocity() { return velocity; }
    public void setVelocity(Vector velocity) { this.velocity = velocity; }
    public void teleport(Location to) { location = to.clone(); }
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        return getWorld().getEntities().stream().filter(e -> e != this && Math.abs(e.location.getX() - location.getX()) <= x
                && Math.abs(e.location.getY() - location.getY()) <= y && Math.abs(e.location.getZ() - location.getZ()) <= z).toList();
    }
}
