/*
 * Drives the plugin through the Console stub's text commands. Each test starts a fresh console
 * with player A at z 0 holding the blade, then checks messages, health, position and effects after
 * scripted clicks, hits, sneaks and ticks.
 */
package de.welmetor.cursedblade;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.Console;
import org.bukkit.attribute.Attribute;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Players act through the console host.
class CursedBladeTest {

    private Console c;

    @BeforeEach
    void start() throws Exception {
        c = new Console();
        c.plugin.getConfig().set("lifesteal.chance", 0);
        run("join A 0 cursedblade.use cursedblade.give", "cmd A cursedblade blade");
    }

    private List<String> run(String... lines) {
        for (String line : lines) c.run(line);
        // Returns A's live message list, whose entry 0 is the give message from setup; this is why
        // the assertions index from 1.
        return c.player("A").messages;
    }

    @Test
    void giveNeedsPermissionAndAKnownItem() {
        // B lacks cursedblade.give; A's unknown item makes onCommand return false, which prints
        // the usage to stdout and adds no message to A.
        assertEquals(1, run("join B 5 cursedblade.use", "cmd B cursedblade blade", "cmd A cursedblade sword").size());
        assertEquals(List.of("Not allowed."), c.player("B").messages);
    }

    @Test
    void soulPrisonFreezesMobAndPlayerThenCoolsDown() {
        run("right A", "mob Z 4", "right A");
        assertFalse(c.entity("Z").hasAI());
        // Expected: the first click, with no mob ahead, gives No target., and the third click,
        // after 60 ticks, shows the cooldown.
        assertEquals(List.of("No target.", "Soul Prison: 15s left"), run("tick 60", "right A").subList(1, 3));
        assertTrue(c.entity("Z").hasAI());
        run("join B -5 cursedblade.use cursedblade.give", "cmd B cursedblade blade", "right B", "move A 0 0 1");
        assertEquals(0, c.entity("A").getLocation().getZ());
    }

    @Test
    void comboRisesCleavesAndWithers() {
        run("mob Z 3", "mob Y 4");
        c.entity("Z").setHealth(100);
        run("hit A Z", "hit A Z");
        // Expected 100 − 6 − 8.6 = 85.4, with the second hit worth 6 × 1.1 + 2.
        assertEquals(100 - 6 - (6 * 1.1 + 2), c.entity("Z").getHealth(), 1e-9);
        run("hit A Z", "hit A Z", "hit A Z");
        // Y, one block past Z, expects 20 − 3.75 = 16.25.
        assertEquals(20 - 6 * 1.25 / 2, c.entity("Y").getHealth(), 1e-9);
        assertEquals(1, c.entity("Z").effects.size());
    }

    @Test
    void cursedFormDodgesEndsAndCoolsDown() {
        c.plugin.getConfig().set("cursed-form.incoming-hit-chance", 0);
        assertEquals(List.of("Cursed form!", "Cursed form over.", "Cursed Form: 60s left"),
                run("join B 3", "sneak A", "right A", "hit B A", "tick 400", "right A", "hit B A").subList(1, 4));
        // 20 − 6 = 14: only B's hit after the form ended is expected to land.
        assertEquals(14, c.entity("A").getHealth());
    }

    @Test
    void cursedMarkNeedsFormAndPullsAfterDelay() {
        assertEquals("Marked Z.", run("cmd A cursedblade mark", "mob Z 10", "slot A 1", "right A", "slot A 0",
                "sneak A", "right A", "slot A 1", "right A", "tick 200").get(3));
        assertEquals(0, c.entity("Z").getLocation().getZ());
        assertTrue(c.entity("Z").getHealth() < 20);
        c.plugin.onDisable();
        // 200 ticks is short of the 400 at which the form test expects the form to end, so
        // onDisable ends it here.
        assertEquals("Cursed form over.", run().get(5));
    }

    @Test
    void bladeKillStealsHeartsAboveTheMinimum() {
        run("join B 3", "hit A B", "hit A B", "hit A B", "join C 3");
        c.entity("C").getAttribute(Attribute.MAX_HEALTH).setBaseValue(10);
        c.entity("C").setHealth(1);
        // C starts at 5 hearts, so the expected values show no second steal: A at 22 and B at 18
        // from B's kill, and C still at 10.
        assertEquals("You took a heart from B.", run("hit A C").get(1));
        assertEquals(List.of(22.0, 18.0, 10.0), List.of("A", "B", "C").stream()
                .map(name -> c.entity(name).getAttribute(Attribute.MAX_HEALTH).getValue()).toList());
    }
}
