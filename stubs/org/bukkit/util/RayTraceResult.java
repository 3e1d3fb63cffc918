// Paper API stand-in.
package org.bukkit.util;
public record RayTraceResult(org.bukkit.entity.Entity getHitEntity) {}
