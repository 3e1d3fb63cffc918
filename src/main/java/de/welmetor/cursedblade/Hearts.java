/*
 * Moves base max health from victim to killer, 2 points a heart, within config limits; returns
 * false and moves nothing when the victim is at or below the minimum.
 */
package de.welmetor.cursedblade;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;

/** A kill moves max health (2 a heart) from victim to killer. */
public final class Hearts {

    private final CursedBladePlugin plugin;

    public Hearts(CursedBladePlugin plugin) {
        this.plugin = plugin;
    }

    public boolean steal(Player killer, Player victim) {
        var lost = victim.getAttribute(Attribute.MAX_HEALTH);
        var won = killer.getAttribute(Attribute.MAX_HEALTH);
        double min = 2 * plugin.getConfig().getInt("hearts.min", 5);
        if (lost.getBaseValue() <= min) return false;
        // E.g. a minimum of 10 and a victim at 11 moves min(2, 1) = 1; the killer's gain is cut at
        // the max, and the part above it is lost.
        double moved = Math.min(2 * plugin.getConfig().getInt("hearts.per-kill", 1), lost.getBaseValue() - min);
        lost.setBaseValue(lost.getBaseValue() - moved);
        won.setBaseValue(Math.min(2 * plugin.getConfig().getInt("hearts.max", 20), won.getBaseValue() + moved));
        return true;
    }
}
