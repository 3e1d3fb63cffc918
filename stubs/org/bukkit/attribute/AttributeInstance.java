// Paper API stand-in.
package org.bukkit.attribute;
public class AttributeInstance {
    private double base = 20;
    /**
     * Ignores modifiers, unlike Bukkit's getValue.
     */
    public double getValue() { return base; }
    public double getBaseValue() { return base; }
    public void setBaseValue(double base) { this.base = base; }
}
