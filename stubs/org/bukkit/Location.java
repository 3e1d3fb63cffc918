// Paper API stand-in.
package org.bukkit;
public class Location {
    private final World world;
    private double x, y, z;
    private float yaw, pitch;
    public Location(World world, double x, double y, double z) { this.world = world; add(x, y, z); }
    public World getWorld() { return world; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYaw() { return yaw; }
    public float getPitch() { return pitch; }
    public void setYaw(float yaw) { this.yaw = yaw; }
    public void setPitch(float pitch) { this.pitch = pitch; }
    public Location add(double x, double y, double z) { this.x += x; this.y += y; this.z += z; return this; }
    public Location clone() {
        Location l = new Location(world, x, y, z);
        l.yaw = yaw;
        l.pitch = pitch;
        return l;
    }
    public org.bukkit.util.Vector getDirection() {
        double yr = Math.toRadians(yaw), pr = Math.toRadians(pitch);
        return new org.bukkit.util.Vector(-Math.sin(yr) * Math.cos(pr), -Math.sin(pr), Math.cos(yr) * Math.cos(pr));
    }
    /**
     * Prints only the coordinates, unlike Bukkit's Location, which also lists the world, yaw and
     * pitch.
     */
    public String toString() { return String.format("%.1f %.1f %.1f", x, y, z); }
}
