/*
 * Plays full games on the two-island map built by game(), with starting, open-box, refill and
 * ending timers of 3, 2, 2 and 2 seconds. Tests join by command, sign and items, then check chat,
 * titles, blocks, votes, the BungeeCord end and the played and wins counts written to players.yml
 * after shutdown. Blocks changed during a game must be undone once it ends, while the map's own
 * blocks stay.
 */
package torretra.kubig25.uskywars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Test;

public class GameTest extends HostTest {

    @Before
    public void map() throws Exception {
        // commands lists what may still be typed inside a game; refusesJoinsLeavesAndCommands
        // relies on /party passing.
        game("minimum-players: 2", "starting: 3", "open-box: 2", "ending: 2", "commands: [party]",
                "events: {refill: 2, border: 100}", "sounds: {refill: BLOCK_CHEST_OPEN}", "defaults: {box: default, kit: default, trail: default, dance: default}");
    }

    /**
     * Twenty ticks per second, so ticks(6) runs 120 ticks.
     */
    private String ticks(int seconds) {
        return run("tick " + seconds * 20);
    }

    @Test
    public void signsJoinAndShowTheGame() throws Exception {
        // The four sign lines are given split by |, the last one empty.
        assertTrue(run("admin sign 3 100 3 [SkyWars]|join|m1|").contains("[admin] [uSkyWars] Join sign created."));
        // The sign's block is saved in the map file as world,x,y,z,yaw,pitch.
        assertEquals("world,3.0,100.0,3.0,0.0,0.0", YamlConfiguration.loadConfiguration(new File("plugins/uSkyWars/maps/m1.yml")).getString("sign"));
        assertTrue(run("admin sign 3 100 4 [SkyWars]|join|nosuch|").contains("There is no map with that name."));
        String joined = run("guest hold 4", "guest click 3 100 3");
        assertTrue(joined, joined.contains("[guest] teleported: m1 0.5 30.0 0.5") && joined.contains("[guest] [uSkyWars] guest joined the game (1/2)."));
        assertEquals("RED_BED x1 \"Leave\"", org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer.describe(server.player("guest").getInventory().getItem(8)));
        ticks(1);
        Sign sign = (Sign) server.getWorld("world").getBlockAt(3, 100, 3).getState();
        // substring(2) drops the two-character colour code that starts the first and third lines.
        assertEquals("[uSkyWars]|m1|Waiting|1/2", sign.getLine(0).substring(2) + "|" + sign.getLine(1) + "|" + sign.getLine(2).substring(2) + "|" + sign.getLine(3));
        // Only the admin may remove a join sign.
        assertTrue(run("bob break 3 100 3").contains("[bob] You do not have permission to do that."));
        assertTrue(run("bob click 3 100 3").contains("[bob] [uSkyWars] bob joined the game (2/2)."));
        assertTrue(run("admin break 3 100 3").contains("[admin] [uSkyWars] Join sign removed."));
        // Removing the sign also deletes its key from the map file.
        assertFalse(YamlConfiguration.loadConfiguration(new File("plugins/uSkyWars/maps/m1.yml")).isSet("sign"));
    }

    @Test
    public void refusesJoinsLeavesAndCommands() {
        assertTrue(run("guest /sw join").contains("Usage: /sw join <map>"));
        assertTrue(run("guest /sw join nosuch").contains("There is no map with that name."));
        assertTrue(run("guest /leave").contains("[guest] You are not in a game."));
        run("guest /sw join m1");
        // A second join from inside a game is refused, while /party, listed in commands, passes.
        assertTrue(run("guest /sw join m1").contains("[guest] You can not use that command in a game."));
        assertFalse(run("guest /party").contains("You can not use that command"));
        run("bob /sw join m1");
        // maximum is 2, so a third player is turned away.
        assertTrue(run("carl /sw join m1").contains("[carl] [uSkyWars] That game is full."));
        assertTrue(run("bob hold 8", "bob use", "tick 2").contains("[bob] [uSkyWars] bob left the game (1/2)."));
        run("bob /sw join m1");
        // After 5 seconds the 3-second countdown is over and the game takes no joins.
        ticks(5);
        assertTrue(run("carl /sw join m1").contains("[carl] [uSkyWars] That game can not be joined now."));
    }

    @Test
    public void countdownStopsWhenAPlayerLeaves() {
        run("guest /sw join m1", "bob /sw join m1");
        assertTrue(ticks(2).contains("[guest] [uSkyWars] The game starts in 3s."));
        // With only one player left the countdown stops; the rejoin below starts it again from 3.
        String left = run("bob /leave") + ticks(1);
        assertTrue(left, left.contains("[guest] [uSkyWars] Not enough players, the countdown stopped."));
        run("bob /sw join m1");
        assertTrue(ticks(2).contains("[bob] [uSkyWars] The game starts in 3s."));
    }

    @Test
    public void playsWinsAndResets() throws Exception {
        run("guest /sw join m1", "bob /sw join m1");
        // 6 seconds cover the 3-second countdown, after which both players stand in cages on their
        // islands.
        String cages = ticks(6);
        assertTrue(cages, cages.contains("[guest] teleported: m1 20.5 20.0 0.5") && cages.contains("[bob] teleported: m1 -19.5 20.0 0.5"));
        World m1 = server.getWorld("m1");
        // the cage block (1,0,-1), front right in the north frame, turned to each spawn's direction
        assertEquals(Material.GLASS, m1.getBlockAt(21, 20, -1).getType());
        assertEquals(Material.GLASS, m1.getBlockAt(-19, 20, 1).getType());
        // Open-box is 2 seconds, so 3 more seconds reach the opening, which clears the cage glass.
        String open = ticks(3);
        assertTrue(open, open.contains("[guest] [uSkyWars] The cages are open. Good luck!"));
        assertEquals(Material.AIR, m1.getBlockAt(-19, 20, 1).getType());
        assertEquals(Material.STONE_SWORD, server.player("guest").getInventory().getItem(0).getType());
        // With no vote the world time is 1000.
        assertEquals(1000, m1.getTime());
        assertTrue(ticks(2).contains("[guest] title: Chests refilled | Open them again for more loot"));
        // x 40 lies outside the map bounds, which run from -30 to 30.
        assertTrue(run("guest move 40 20 0").contains("[guest] You can not leave the map."));
        // The stone placed here must be gone after the reset; bob leaving makes guest the last
        // player.
        run("guest place 21 20 1 STONE", "bob /leave");
        assertTrue(server.player("guest").getTitles().contains("VICTORY! | You won the game"));
        // Ending is 2 seconds, so within 3 seconds guest is back at the main lobby.
        assertTrue(ticks(3).contains("[guest] teleported: world 0.5 100.0 0.5"));
        assertEquals(Material.AIR, server.getWorld("m1").getBlockAt(21, 20, 1).getType());
        // The map's own stone at 20,19,0 survives the reset.
        assertEquals(Material.STONE, server.getWorld("m1").getBlockAt(20, 19, 0).getType());
        server.shutdown();
        YamlConfiguration players = YamlConfiguration.loadConfiguration(new File("plugins/uSkyWars/players.yml"));
        String guest = server.player("guest").getUniqueId().toString();
        // guest: 1 played and 1 win; bob: 1 played and 0 wins.
        assertEquals("1 1 1 0", players.getInt(guest + ".played") + " " + players.getInt(guest + ".wins") + " "
                + players.getInt(server.player("bob").getUniqueId() + ".played") + " " + players.getInt(server.player("bob").getUniqueId() + ".wins"));
    }

    @Test
    public void aWinDuringTheCagesComesWithItsGamePlayed() {
        run("guest /sw join m1", "bob /sw join m1");
        // At 6 seconds both are still caged, so bob leaving ends the game before the cages open.
        ticks(6);
        assertTrue(run("bob /leave").contains("[guest] title: VICTORY!"));
        server.shutdown();
        String guest = server.player("guest").getUniqueId().toString();
        YamlConfiguration players = YamlConfiguration.loadConfiguration(new File("plugins/uSkyWars/players.yml"));
        assertEquals("1 1", players.getInt(guest + ".played") + " " + players.getInt(guest + ".wins"));
    }

    /**
     * String.replace switches every "enabled: false" in config.yml, and the reload makes the
     * plugin run in BungeeCord mode.
     */
    private void bungee() throws Exception {
        Path config = Paths.get("plugins/uSkyWars/config.yml");
        Files.write(config, new String(Files.readAllBytes(config)).replace("enabled: false", "enabled: true").getBytes());
        run("admin /sw reload");
    }

    @Test
    public void inBungeeModeAJoiningPlayerStaysInTheLobby() throws Exception {
        bungee();
        String joined = run("carl");
        // carl must land at the main lobby with the board and get no server-switch message.
        assertTrue(joined, joined.contains("[carl] teleported: world 0.5 100.0 0.5\n") && joined.contains("[carl] board: SKYWARS\n")
                && !joined.contains("plugin message"));
    }

    @Test
    public void inBungeeModeTheEndSendsEveryoneOnAndRestoresTheMap() throws Exception {
        bungee();
        run("guest /sw join m1", "bob /sw join m1");
        ticks(9);
        // guest's void death leaves bob the winner, and the stone placed first tests the restore.
        run("guest place 21 20 1 STONE", "guest damage VOID 5");
        String end = ticks(5);
        // Both players are sent on with BungeeCord Connect and no exception is printed.
        assertTrue(end, end.contains("[guest] plugin message BungeeCord Connect lobby\n") && end.contains("[bob] plugin message BungeeCord Connect lobby\n")
                && !end.contains("exception"));
        assertEquals(Material.AIR, server.getWorld("m1").getBlockAt(21, 20, 1).getType());
    }

    @Test
    public void votesOncePerMenuWithTheOptionsPermission() {
        // Slot 1 opens the options menu and slot 11 one of its vote menus.
        run("guest /sw join m1", "bob /sw join m1", "guest hold 1", "guest use", "guest slot 11");
        assertEquals("[guest] You voted for Basic.\n", said("guest slot 11"));
        run("guest use", "guest slot 11");
        // One vote per menu: a second choice in the same menu is refused.
        assertEquals("[guest] You have already voted.\n", said("guest slot 13"));
        assertEquals("\u00a77Votes: \u00a7f1", server.player("guest").getOpenInventory().getTopInventory().getItem(11).getItemMeta().getLore().get(2));
        run("guest use", "guest slot 12");
        // Slot 15 in this menu needs a permission guest lacks, while slot 11 does not.
        assertEquals("[guest] You do not have permission to do that.\n", said("guest slot 15"));
        assertEquals("[guest] You voted for Hardcore.\n", said("guest slot 11"));
        // Menus 13 to 15 each take a vote on their slot 13.
        for (int menu = 13; menu <= 15; menu++) {
            assertTrue(said("guest use", "guest slot " + menu, "guest slot 13").contains("[guest] You voted for "));
        }
        ticks(9);
        assertEquals(10, (int) server.player("guest").getHealth());
        // 9 seconds take the game past the cages; health 10 and time 12000, against 1000 unvoted,
        // show the votes were applied.
        assertEquals(12000, server.getWorld("m1").getTime());
    }

    @Test
    public void theVotedEndEventRunsAfterTheRefill() {
        run("perm guest uskywars.vote.final.tnt");
        // Each pair is the slot picked in the end-event menu and the entity type that must then
        // appear in m1.
        for (String[] vote : new String[][] {{"13", "ENDER_DRAGON"}, {"15", "PRIMED_TNT"}}) {
            run("guest /sw join m1", "bob /sw join m1", "guest hold 1", "guest use", "guest slot 15", "guest slot " + vote[0]);
            assertTrue(ticks(12).contains("[guest] title: Chests refilled"));
            // One second after the refill the voted end event has spawned its entity.
            assertTrue(vote[1], run("tick 20", "look m1").contains(vote[1]));
            run("bob /leave");
            // bob leaving ends the game and 3 seconds let it reset, so the next vote starts on a
            // fresh game.
            ticks(3);
        }
    }

    @Test
    public void anArrowLeavesItsTrailWhileItFlies() {
        // Slot 14 opens the trails, where flames sits in slot 1.
        run("perm guest uskywars.trail.flames", "guest /sw join m1", "guest use", "guest slot 14");
        assertEquals("[guest] [uSkyWars] You selected the trail flames.\n", said("guest slot 1"));
        run("bob /sw join m1");
        ticks(9);
        String shot = run("guest shoot", "tick 12");
        // In the 12 ticks after the shot the flames effect must appear 10 times; split gives one
        // more part than there are matches.
        assertEquals(10, shot.split("\\[guest\\] effect: MOBSPAWNER_FLAMES ").length - 1);
    }
}
