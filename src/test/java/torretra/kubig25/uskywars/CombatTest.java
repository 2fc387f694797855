/*
 * Drives a two-player game on m1 through hits, deaths, spectating and the timed chest and border
 * events, checking chat, titles, inventories, blocks and the stats saved in players.yml. The setup
 * writes one sure loot line per chest tier and short timers so each outcome is fixed, then both
 * players join and 100 ticks pass for the cages to open. A test that reads stats must do it last,
 * because players() shuts the server down before loading the file.
 */
package torretra.kubig25.uskywars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.WorldBorder;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class CombatTest extends HostTest {

    // guest (island 20.5,20,0.5) and bob (island -19.5,20,0.5) in a running game on m1; one sure item per chest loot
    @Before
    public void play() throws Exception {
        write(new File("plugins/uSkyWars/chests.yml"), "basic: ['100 stone 1']", "normal: ['100 iron_sword 1 DAMAGE_ALL:2']", "insane: ['100 tnt 1']",
                "refill: ['100 golden_apple 2']", "maximum: {basic: 5, normal: 5, insane: 5, refill: 5}");
        game("minimum-players: 2", "starting: 1", "open-box: 1", "ending: 5", "combat-time: 2", "souls-per-kill: 3", "commands: []",
                "events: {refill: 3, border: 3}", "sounds: {refill: BLOCK_CHEST_OPEN}", "defaults: {box: default, kit: default, trail: default, dance: default}");
        assertTrue(run("guest /sw join m1", "bob /sw join m1", "tick 100").contains("[bob] [uSkyWars] The cages are open. Good luck!"));
    }

    /**
     * Shutting down first lets the plugin's stats reach players.yml, so nothing can be run in the
     * same test afterwards.
     */
    private YamlConfiguration players() {
        server.shutdown();
        return YamlConfiguration.loadConfiguration(new File("plugins/uSkyWars/players.yml"));
    }

    /**
     * Gives kills, deaths, souls and wins joined by spaces; getInt reads a missing key as 0, so a
     * player with no record gives "0 0 0 0".
     */
    private String stats(YamlConfiguration players, String name) {
        String id = server.player(name).getUniqueId() + ".";
        return players.getInt(id + "kills") + " " + players.getInt(id + "deaths") + " " + players.getInt(id + "souls") + " " + players.getInt(id + "wins");
    }

    @Test
    public void anArrowHitCreditsTheVoidDeath() {
        // Five projectile damage from bob marks him as guest's attacker, and 39 ticks stays inside
        // the 2-second (40-tick) combat time.
        run("guest damage PROJECTILE 5 bob", "tick 39");
        // 20 health minus the 5 taken leaves 15.
        assertEquals(15, server.player("guest").getHealth(), 0);
        // The void does the killing, yet bob must be named because his hit is still remembered.
        String death = said("guest damage VOID 1");
        assertTrue(death, death.startsWith("[guest] game mode: SPECTATOR\n[guest] teleported: m1 0.5 40.0 0.5\n"
                + "[guest] [uSkyWars] guest was killed by bob.\n[bob] [uSkyWars] guest was killed by bob.\n[bob] title: VICTORY!"));
        // As a spectator guest gets the tracker compass in slot 0 and the leave bed in slot 8.
        assertEquals("COMPASS x1 \"Players\" RED_BED x1 \"Leave\"", CraftPlayer.describe(server.player("guest").getInventory().getItem(0)) + " "
                + CraftPlayer.describe(server.player("guest").getInventory().getItem(8)));
        YamlConfiguration players = players();
        // bob: 1 kill, 0 deaths, 3 souls from souls-per-kill and 1 win; guest: only the death.
        assertEquals("1 0 3 1|0 1 0 0", stats(players, "bob") + "|" + stats(players, "guest"));
    }

    @Test
    public void aHitIsForgottenAfterTheCombatTime() {
        // Here 40 ticks pass, reaching the combat time, so the fall death below is no longer
        // credited to bob.
        run("guest damage ENTITY_ATTACK 5 bob", "tick 40");
        assertTrue(said("guest damage FALL 30").contains("[bob] [uSkyWars] guest died.\n[bob] title: VICTORY!"));
        // No kill and no souls for bob, only the win.
        assertEquals("0 0 0 1", stats(players(), "bob"));
    }

    @Test
    public void spectatorsTrackAliveOnesAndTouchNothing() {
        // A 30-point fall kills guest outright from 20 health, making guest a spectator who holds
        // the compass.
        run("guest damage FALL 30", "guest hold 0");
        // The tracker lists only bob, the one still alive.
        assertTrue(said("guest use").contains("[guest] opened: Alive players\n[guest]   slot 0: PLAYER_HEAD x1 \"bob\"\n"));
        assertEquals("[guest] teleported: m1 -19.5 20.0 0.5\n", said("guest slot 0"));
        // Placing, breaking, opening the chest and hitting bob must all print nothing, and the
        // checks below prove none of them took effect.
        String blocked = said("guest close", "guest hold 4", "guest place 0 41 0 STONE", "guest break 20 19 0", "guest click 24 20 2", "guest damage ENTITY_ATTACK 5 bob");
        assertEquals("", blocked);
        assertEquals(Material.AIR, server.getWorld("m1").getBlockAt(0, 41, 0).getType());
        assertEquals(Material.STONE, server.getWorld("m1").getBlockAt(20, 19, 0).getType());
        assertEquals(20, server.player("guest").getHealth(), 0);
        // Void damage does not kill a spectator; guest is moved back to guest's island location
        // instead.
        assertEquals("[guest] teleported: m1 20.5 20.0 0.5\n", said("guest damage VOID 5"));
    }

    @Test
    public void chestsFillOnceUntilTheRefill() {
        // Only the normal-tier sword comes out, in whatever slot the pattern matches.
        String first = said("guest click 24 20 2", "guest close");
        assertTrue(first, first.matches("(?s)\\[guest\\] opened: Chest\n\\[guest\\]   slot \\d+: IRON_SWORD x1\n"));
        // Reopening shows the same contents, so a chest is filled only on its first open.
        assertEquals(first, said("guest click 24 20 2", "guest close"));
        Chest chest = (Chest) server.getWorld("m1").getBlockAt(24, 20, 2).getState();
        for (ItemStack item : chest.getBlockInventory().getContents()) {
            // The DAMAGE_ALL:2 of the loot line must become a real level-2 enchantment.
            if (item != null) assertEquals("{Enchantment[DAMAGE_ALL]=2}", item.getEnchantments().toString());
        }
        // 60 ticks are the 3 seconds of events.refill.
        run("tick 60");
        String refilled = said("guest click 24 20 2");
        // the refill puts its apple in a random slot, which may be the sword's
        boolean appleOnSword = refilled.contains("slot " + first.replaceAll("(?s).*slot (\\d+): IRON_SWORD.*", "$1") + ": GOLDEN_APPLE");
        // A split length of 2 means one sword is still there beside the apples; 1 means the apple
        // took its slot.
        assertTrue(refilled, refilled.contains(": GOLDEN_APPLE x2\n") && refilled.split("IRON_SWORD").length == (appleOnSword ? 1 : 2));
    }

    @Test
    public void reloadsKeepOneCopyOfEachLootLine() {
        // Two reloads in a row would show loot lines being added again on each load.
        run("admin /sw reload", "admin /sw reload");
        // A split length of 2 means exactly one sword, the same as without any reload.
        assertEquals(2, said("guest click 24 20 2").split("IRON_SWORD").length);
    }

    @Test
    public void theRefillThenTheBorderCloses() {
        // The refill title arrives after the 3 seconds set in events.refill.
        assertTrue(run("tick 60").contains("[guest] title: Chests refilled | Open them again for more loot\n[bob] title: Chests refilled"));
        WorldBorder border = server.getWorld("m1").getWorldBorder();
        // Another 3 seconds start the border event.
        run("tick 60");
        // The border begins 61 wide, centred on 0.5, 0.5.
        assertEquals("61.0 0.5 0.5", border.getSize() + " " + border.getCenter().getX() + " " + border.getCenter().getZ());
        run("tick 40");
        // It lost 2 in these 40 ticks, one block per second.
        assertEquals(59, border.getSize(), 0);
        // From 59 it needs 54 more seconds to reach 5, which the 60 seconds of tick 1200 cover,
        // and the closed title is shown.
        assertTrue(run("tick 1200").contains("[guest] title: The border is closed | Fight to the end"));
        assertEquals(5, border.getSize(), 0);
    }
}
