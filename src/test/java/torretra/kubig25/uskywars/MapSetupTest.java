/*
 * Walks an admin through building a map with /sw sub-commands and checks what lands in
 * maps/m1.yml, config.yml and the worlds. MAP is the full setup script, from the main lobby and
 * creating m1 with 2 teams through bounds, island spawns and the spectator spawn; most tests run
 * it first. The later steps follow: save moves the world into the plugin folder, enable loads it
 * as a game, disable and delete take it away, and edit brings it back for changes.
 */
package torretra.kubig25.uskywars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class MapSetupTest extends HostTest {

    /**
     * The second island is added then removed, so m1 ends with two spawns, at yaw 90 and 180.
     */
    private static final String[] MAP = {"op admin", "admin /sw mainlobby", "admin /sw create m1 2", "admin move 0.5 21 0.5 0 0",
            "admin /sw setlobby", "admin move -10 15 -10", "admin /sw bounds waiting first", "admin move 10 30 10",
            "admin /sw bounds waiting second", "admin move 40 0 40", "admin /sw bounds map first", "admin move -40 60 -40",
            "admin /sw bounds map second", "admin move 20.5 21 0.5 90 0", "admin /sw spawn add", "admin move -20.5 21 0.5 -90 0",
            "admin /sw spawn add", "admin /sw spawn remove", "admin move 0.5 21 -20.5 180 0", "admin /sw spawn add",
            "admin move 0.5 40 0.5 0 90", "admin /sw spawn spectator"};

    private YamlConfiguration map() {
        return YamlConfiguration.loadConfiguration(new File("plugins/uSkyWars/maps/m1.yml"));
    }

    @Test
    public void mainLobbyGoesToTheConfig() throws Exception {
        assertTrue(run("op admin", "admin move 3 100 4", "admin /sw mainlobby").contains("[admin] [uSkyWars] Main lobby spawn set.\n"));
        assertTrue(new String(Files.readAllBytes(Paths.get("plugins/uSkyWars/config.yml"))).contains("lobby: world,3.0,100.0,4.0,0.0,0.0\n"));
    }

    @Test
    public void createWritesTheMapAndItsWorld() {
        String out = run("op admin", "admin /sw mainlobby", "admin /sw create m1 2");
        assertTrue(out, out.contains("[admin] teleported: m1 0.0 20.0 0.0\n[admin] [uSkyWars] Map m1 created."));
        // 2 teams give a maximum of 4; a new map starts disabled.
        assertEquals(Arrays.asList(2, 4, false), Arrays.asList(map().get("teams"), map().get("maximum"), map().get("enabled")));
        // Creating a map puts a stone block at 0,20,0 below the admin's arrival point.
        assertEquals(Material.STONE, server.getWorld("m1").getBlockAt(0, 20, 0).getType());
    }

    @Test
    public void setlobbyStoresTheWaitingSpawn() {
        assertTrue(run(MAP).contains("[admin] [uSkyWars] Waiting lobby spawn of m1 set.\n"));
        assertEquals("m1,0.5,21.0,0.5,0.0,0.0", map().getString("waiting.spawn"));
    }

    @Test
    public void boundsStoresTheFourCorners() {
        assertTrue(run(MAP).contains("Waiting area corner first of m1 set.\n[admin] [uSkyWars] Waiting area corner second of m1 set.\n"
                + "[admin] [uSkyWars] Map corner first of m1 set.\n[admin] [uSkyWars] Map corner second of m1 set.\n"));
        assertEquals(Arrays.asList("m1,-10.0,15.0,-10.0,0.0,0.0", "m1,10.0,30.0,10.0,0.0,0.0", "m1,40.0,0.0,40.0,0.0,0.0", "m1,-40.0,60.0,-40.0,0.0,0.0"),
                Arrays.asList(map().getString("waiting.bounds.first"), map().getString("waiting.bounds.second"), map().getString("bounds.first"), map().getString("bounds.second")));
    }

    @Test
    public void spawnAddsAndRemovesIslandsFacingTheirDirection() {
        assertTrue(run(MAP).contains("Island spawn #1 added to m1.\n[admin] [uSkyWars] Island spawn #2 added to m1.\n"
                + "[admin] [uSkyWars] Last island spawn of m1 removed, 1 left.\n[admin] [uSkyWars] Island spawn #2 added to m1.\n"));
        // Island spawns are stored as a direction and a block location: 20.5,21,0.5 at yaw 90
        // became west at 20,21,0 with yaw 0.
        assertEquals(Arrays.asList("west;m1,20.0,21.0,0.0,0.0,0.0", "north;m1,0.0,21.0,-21.0,0.0,0.0"), map().getStringList("spawns"));
        run("admin move 0 21 0 -90 0", "admin /sw spawn add", "admin move 0 21 0 316 0", "admin /sw spawn add", "admin move 0 21 0 314 0", "admin /sw spawn add");
        // Yaw -90 reads east, 316 south and 314 east, so south begins between 314 and 316.
        assertEquals(Arrays.asList("east", "south", "east"), Arrays.asList(map().getStringList("spawns").subList(2, 5).stream().map(s -> s.split(";")[0]).toArray()));
    }

    @Test
    public void spawnSpectatorStoresTheExactLocation() {
        assertTrue(run(MAP).contains("[admin] [uSkyWars] Spectator spawn of m1 set.\n"));
        // Unlike island spawns, the spectator spawn keeps its halves and the pitch of 90.
        assertEquals("m1,0.5,40.0,0.5,0.0,90.0", map().getString("spectator"));
    }

    @Test
    public void saveMovesTheWorldIntoThePluginFolder() {
        run(MAP);
        String out = run("admin /sw save m1");
        assertEquals("[admin] teleported: world 0.5 100.0 0.5\n[admin] [uSkyWars] Map m1 saved.\n", out);
        assertTrue(new File("plugins/uSkyWars/worlds/m1/blocks.yml").isFile());
        // The m1 world folder is gone from the server folder, and the world is unloaded.
        assertFalse(new File("m1").exists());
        assertNull(server.getWorld("m1"));
    }

    @Test
    public void enableRegistersTheGameAndARestartLoadsIt() {
        run(MAP);
        assertTrue(run("admin /sw save m1", "admin /sw enable m1").endsWith("[admin] [uSkyWars] Map enabled.\n"));
        assertTrue(map().getBoolean("enabled"));
        // Enabling loads m1 again from the saved blocks.
        assertEquals(Material.STONE, server.getWorld("m1").getBlockAt(0, 20, 0).getType());
        server.getPluginManager().disablePlugin(server.getPluginManager().getPlugin("uSkyWars"));
        server.loadPlugin(new File("../classes"));
        // After a restart the plugin must find m1 again through its enabled flag.
        assertTrue(server.enablePlugins().contains("Loaded maps: 1\n"));
        assertEquals("[admin] The map is already enabled.\n", run("admin /sw enable m1"));
    }

    @Test
    public void disableUnregistersTheGame() {
        run(MAP);
        // The part after "enabled.\n" is the disable answer alone.
        assertEquals("[admin] [uSkyWars] Map disabled.\n", run("admin /sw save m1", "admin /sw enable m1", "admin /sw disable m1").split("enabled.\n")[1]);
        assertFalse(map().getBoolean("enabled"));
        assertNull(server.getWorld("m1"));
        assertEquals("[admin] The map is not enabled.\n", run("admin /sw disable m1"));
    }

    @Test
    public void deleteRemovesADisabledMap() {
        run(MAP);
        // Delete does nothing while the map is enabled: the flag and the file both stay.
        assertTrue(run("admin /sw save m1", "admin /sw enable m1", "admin /sw delete m1").endsWith("enabled.\n"));
        assertTrue(map().getBoolean("enabled"));
        assertTrue(run("admin /sw disable m1", "admin /sw delete m1").endsWith("[admin] [uSkyWars] Map m1 deleted.\n"));
        assertFalse(new File("plugins/uSkyWars/maps/m1.yml").exists());
    }

    @Test
    public void editCopiesTheWorldBackAndTeleports() {
        run(MAP);
        // The glass is placed before saving, so edit must bring it back.
        run("admin place 1 20 0 GLASS", "admin /sw save m1");
        assertEquals("[admin] teleported: m1 0.0 20.0 0.0\n[admin] [uSkyWars] You are editing m1. Save it with /sw save m1.\n", run("admin /sw edit m1"));
        assertEquals(Material.GLASS, server.getWorld("m1").getBlockAt(1, 20, 0).getType());
        // Edit copies the blocks back into a world folder named m1.
        assertTrue(new File("m1/blocks.yml").isFile());
    }

    @Test
    public void reloadReadsTheFilesAgain() throws Exception {
        Path messages = Paths.get("plugins/uSkyWars/messages.yml");
        // Only a reload can show the changed message text.
        Files.write(messages, new String(Files.readAllBytes(messages)).replace("Configuration files reloaded.", "Done.").getBytes());
        assertTrue(run("op admin", "admin /sw reload").endsWith("[admin] [uSkyWars] Done.\n"));
    }

    @Test
    public void mainlobbyAfterAReloadWritesTheReloadedConfig() throws Exception {
        Path config = Paths.get("plugins/uSkyWars/config.yml");
        run("op admin", "tick 20");
        // The file is changed outside the plugin, so only the reload can pick up placeholders:
        // true.
        Files.write(config, new String(Files.readAllBytes(config)).replace("placeholders: false", "placeholders: true").getBytes());
        String out = run("admin /sw reload", "admin move 5 64 5", "admin /sw mainlobby", "admin /sw create r1 2", "bob");
        assertTrue(out, out.contains("Main lobby spawn set.\n[admin] teleported: r1 0.0 20.0 0.0\n[admin] [uSkyWars] Map r1 created.")
                && out.contains("[bob] teleported: world 5.0 64.0 5.0\n"));
        // mainlobby rewrites config.yml, and the reloaded value must still be there afterwards.
        assertTrue(new String(Files.readAllBytes(config)).contains("placeholders: true"));
    }

    @Test
    public void refusesWhatItCannotDo() {
        // In order, these trigger: no main lobby yet, setlobby outside a map, missing team count,
        // non-number, second create while m1 is loaded, save and enable of an incomplete map, an
        // unknown map, and three bad usages.
        String out = run("op admin", "admin /sw create m1 2", "admin /sw setlobby", "admin /sw mainlobby", "admin /sw create m1",
                "admin /sw create m1 two", "admin /sw create m1 2", "admin /sw create m1 2", "admin /sw save m1", "admin /sw enable m1",
                "admin /sw enable m2", "admin /sw bounds waiting third", "admin /sw bounds other first", "admin /sw spawn");
        assertEquals("[admin] Set the main lobby spawn first with /sw mainlobby.\n[admin] The world you are in is not a map.\n"
                + "[admin] Usage: /sw create <name> <teams>\n[admin] The number of teams must be a whole number.\n"
                + "[admin] A world with that name is already loaded.\n[admin] The map is not complete: set its lobby, bounds, island spawns and spectator spawn first.\n"
                + "[admin] The map is not complete: set its lobby, bounds, island spawns and spectator spawn first.\n[admin] There is no map with that name.\n"
                + "[admin] Usage: /sw bounds waiting <first|second>\n[admin] Usage: /sw bounds <waiting|map> <first|second>\n[admin] Usage: /sw spawn <add|remove|spectator>\n",
                out.replaceAll("(?m)^.*(joined the game|uSkyWars\\]|teleported|board: ).*\n", ""));
        // The first three MAP commands were already run, so the rest finishes the map.
        run(Arrays.copyOfRange(MAP, 3, MAP.length));
        // After the save no m1 world is loaded, yet the name is still taken by the map file.
        assertEquals("[admin] A map with that name already exists.\n", run("admin /sw save m1", "admin /sw create m1 2").split("saved.\n")[1]);
    }
}
