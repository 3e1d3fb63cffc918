// Paper API stand-in.
package org.bukkit.entity;
import java.util.*;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
public class Player extends LivingEntity implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final Set<String> permissions;
    private final Inventory inventory = new Inventory();
    private boolean sneaking;
    Player killer;
    public Player(Location location, String name, Set<String> permissions) { super(location, name); this.permissions = permissions; }
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public boolean isOnline() { return true; }
    public Player getKiller() { return killer; }
    public Inventory getInventory() { return inventory; }
    /**
     * Goes into the chat message list, unlike Paper's separate action bar.
     */
    public void sendActionBar(Component message) { sendMessage(message); }
    public void sendMessage(Component message) {
        String text = PlainTextComponentSerializer.plainText().serialize(message);
        messages.add(text);
        System.out.println("[" + getName() + "] " + text);
    }
    public static class Inventory {
        private final ItemStack[] slots = new ItemStack[9];
        private int held;
        /**
         * Throws when all nine slots are full, where Bukkit returns the leftovers.
         */
        public void addItem(ItemStack item) { slots[Arrays.asList(slots).indexOf(null)] = item; }
        public ItemStack getItemInMainHand() { return slots[held]; }
        public void setHeldItemSlot(int slot) { held = slot; }
    }
}
