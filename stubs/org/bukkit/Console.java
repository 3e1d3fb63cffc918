// Paper server stand-in: loads the plugin and plays input lines as player actions.
package org.bukkit;
import java.util.*;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.entity.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.java.JavaPlugin;
public final class Console {
    private final World world = new World();
    private final Map<?, ?> yml = new org.yaml.snakeyaml.Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
    public final JavaPlugin plugin;
    public Console() throws Exception {
        Bukkit.scheduler = new org.bukkit.scheduler.BukkitScheduler();
        Bukkit.pluginManager = new org.bukkit.plugin.PluginManager();
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.onEnable();
    }
    public static void main(String[] args) throws Exception {
        Console console = new Console();
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("quit"); ) console.run(line);
        console.plugin.onDisable();
    }
    public LivingEntity entity(String name) {
        return (LivingEntity) world.getEntities().stream().filter(e -> e.getName().equals(name)).findFirst().orElseThrow();
    }
    public Player player(String name) { return (Player) entity(name); }
    public void run(String line) {
        String[] w = line.split(" ");
        String[] rest = Arrays.copyOfRange(w, Math.min(3, w.length), w.length);
        try {
            Player p = w[0].matches("slot|sneak|cmd|right|hit|move") ? player(w[1]) : null;
            switch (w[0]) {
                case "join" -> new Player(new Location(world, 0, 64, num(w[2])), w[1], Set.of(rest));
                case "mob" -> new LivingEntity(new Location(world, 0, 64, num(w[2])), w[1]);
                case "slot" -> p.getInventory().setHeldItemSlot((int) num(w[2]));
                case "sneak" -> p.setSneaking(!p.isSneaking());
                case "cmd" -> {
                    Object usage = ((Map<?, ?>) ((Map<?, ?>) yml.get("commands")).get(w[2])).get("usage");
                    // When onCommand returns false, the usage goes to standard output, whereas
                    // Bukkit sends it to the command sender.
                    if (!plugin.onCommand(p, new Command(w[2]), w[2], rest)) System.out.println(usage);
                }
                case "right" -> Bukkit.getPluginManager().callEvent(
                        new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getInventory().getItemInMainHand(), EquipmentSlot.HAND));
                case "hit" -> entity(w[2]).damage(6, p);
                case "move" -> {
                    var move = new PlayerMoveEvent(p, p.getLocation(), p.getLocation().add(num(w[2]), num(w[3]), num(w[4])));
                    Bukkit.getPluginManager().callEvent(move);
                    p.teleport(move.getTo());
                }
                case "tick" -> Bukkit.getScheduler().tick((long) num(w[1]));
                case "info" -> {
                    LivingEntity e = entity(w[1]);
                    System.out.printf("%s: health %.1f / %.1f, at %s, AI %s%n", w[1], e.getHealth(),
                            e.getAttribute(Attribute.MAX_HEALTH).getValue(), e.getLocation(), e.hasAI());
                }
                default -> throw new IllegalArgumentException();
            }
        } catch (RuntimeException ex) {
            // Any runtime exception, from bad input or from plugin code, prints only this line;
            // Paper logs exceptions thrown by commands and event handlers.
            System.out.println("bad input: " + line);
        }
    }
    private static double num(String text) { return Double.parseDouble(text); }
}
