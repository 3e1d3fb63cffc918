// Paper API stand-in.
package org.bukkit.entity;
public class ArmorStand extends LivingEntity {
    public ArmorStand(org.bukkit.Location location, String name) { super(location, name); }
}
