// Paper API stand-in.
package org.bukkit.event.player;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.*;
public record PlayerInteractEvent(Player getPlayer, Action getAction, ItemStack getItem, EquipmentSlot getHand) {
    /**
     * Does nothing; in Paper it cancels the interaction.
     */
    public void setCancelled(boolean cancelled) {}
}
