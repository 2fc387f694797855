/*
 * Checks how player statistics and chosen cosmetics reach the sidebar, are saved on quit and
 * shutdown, and are read back after a restart. It covers the YML file, MySQL, and a failed MySQL
 * login that falls back to YML. Tests rewrite the generated files with edit and reload the plugin
 * with restart, so each change is read from disk. A value is often reset on disk while its player
 * is online, which proves the later save writes the in-memory value over it. The MySQL test needs
 * a local MySQL server with a test database.
 */
package torretra.kubig25.uskywars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.bukkit.Bukkit;
import org.junit.Test;

public class PlayerDataTest extends HostTest {

    /**
     * Fails with the file's text as the message when the expected text is missing, so an edit that
     * matches nothing cannot pass unnoticed. String.replace then changes every occurrence.
     */
    private void edit(String file, String from, String to) throws Exception {
        Path path = Paths.get("plugins/uSkyWars", file);
        String text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        assertTrue(text, text.contains(from));
        Files.write(path, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Disables the plugin, loads it again from ../classes and enables it. The enable output is
     * kept in enabled so tests can assert on startup messages.
     */
    private void restart() {
        Bukkit.getPluginManager().disablePlugin(server.getPluginManager().getPlugin("uSkyWars"));
        server.loadPlugin(new File("../classes"));
        enabled = server.enablePlugins();
    }

    @Test
    public void aJoiningPlayerIsAtTheLobbyWithItsBoard() throws Exception {
        // The lobby is written as world,x,y,z,yaw,pitch, and the teleport record must show those
        // coordinates.
        edit("config.yml", "lobby: none", "lobby: world,10.5,64.0,10.5,0.0,0.0");
        restart();
        String out = run("money alice 250", "alice", "tick 20");
        assertTrue(out, out.contains("[alice] teleported: world 10.5 64.0 10.5\n"));
        // Row two is today's date as dd/MM/yyyy, computed when the test runs. Coins shows the 250
        // set before alice joined.
        assertEquals(Arrays.asList("SKYWARS", new SimpleDateFormat("dd/MM/yyyy").format(new Date()), "", "alice", "Coins: 250",
                "Souls: 0", "Kills: 0", "Wins: 0", "", "Kit: default", "Cage: default", "Trail: default"), server.player("alice").getSidebar());
        run("alice quit", "tick 20");
        assertTrue(server.player("alice").getSidebar().isEmpty());
    }

    @Test
    public void placeholdersAnswerTheStatistics() throws Exception {
        edit("config.yml", "placeholders: false", "placeholders: true");
        // The souls value token becomes two placeholders, so the line must read 'Souls: 0 /
        // default'.
        edit("scoreboard.yml", "<souls>'", "%uskywars_souls% / %uskywars_kit%'");
        edit("scoreboard.yml", "Mode: &b<mode>'", "Mode: &b<mode> %uskywars_souls%'");
        restart();
        run("bob", "tick 20");
        assertTrue(server.player("bob").getSidebar().contains("Souls: 0 / default"));
        game("minimum-players: 2");
        // The lobby board has no mode line, so bob joins m1, where the placeholder after <mode>
        // resolves to 0.
        run("bob /sw join m1", "tick 20");
        assertTrue(server.player("bob").getSidebar().toString(), server.player("bob").getSidebar().contains("Mode: Solo 0"));
    }

    @Test
    public void ymlStatisticsComeBackAfterARestart() throws Exception {
        run("alice", "bob", "alice quit", "bob quit");
        assertTrue(server.player("alice").hasPermission("uskywars.kit.default"));
        assertTrue(server.player("bob").hasPermission("uskywars.dance.default"));
        String uuid = server.player("alice").getUniqueId().toString();
        String players = new String(Files.readAllBytes(Paths.get("plugins/uSkyWars/players.yml")), StandardCharsets.UTF_8);
        // Pins the saved layout: the name, then the counters, then the four cosmetics, all under
        // the player's UUID.
        assertTrue(players, players.contains(uuid + ":\n  name: alice\n  played: 0\n  wins: 0\n  kills: 0\n  deaths: 0\n  souls: 0\n"
                + "  box: default\n  kit: default\n  trail: default\n  dance: default\n"));
        assertTrue(players, players.contains("  name: bob\n"));
        edit("players.yml", uuid + ":\n  name: alice\n  played: 0\n  wins: 0\n  kills: 0", uuid + ":\n  name: alice\n  played: 0\n  wins: 0\n  kills: 4");
        restart();
        run("alice", "tick 20");
        assertTrue(server.player("alice").getSidebar().contains("Kills: 4"));
        // Resetting the file to 0 while alice is online means only the save on shutdown can put
        // the 4 back.
        edit("players.yml", "  kills: 4", "  kills: 0");
        server.shutdown();
        assertTrue(new String(Files.readAllBytes(Paths.get("plugins/uSkyWars/players.yml")), StandardCharsets.UTF_8).contains("  kills: 4\n"));
    }

    @Test
    public void aCosmeticThatIsGoneLeavesTheBoardAndTheSaveWorking() throws Exception {
        run("alice", "alice quit");
        // The saved cage is renamed to one that does not exist, with kills 3 marking the record.
        edit("players.yml", "  kills: 0\n  deaths: 0\n  souls: 0\n  box: default", "  kills: 3\n  deaths: 0\n  souls: 0\n  box: gone");
        restart();
        run("alice", "tick 20");
        // The unknown cage leaves an empty value after 'Cage: ' and the board still builds.
        assertTrue(server.player("alice").getSidebar().toString(), server.player("alice").getSidebar().contains("Cage: "));
        edit("players.yml", "  kills: 3", "  kills: 0");
        run("alice quit");
        String players = new String(Files.readAllBytes(Paths.get("plugins/uSkyWars/players.yml")), StandardCharsets.UTF_8);
        // The quit save restores kills 3 and writes no box key, so kit follows souls directly.
        assertTrue(players, players.contains("  kills: 3\n  deaths: 0\n  souls: 0\n  kit: default\n"));
    }

    @Test
    public void mysqlKeepsARowPerPlayer() throws Exception {
        edit("config.yml", "storage: YML", "storage: MYSQL");
        restart();
        String uuid = server.join("sqlcarol").getUniqueId().toString();
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/test", "root", "")) {
            run("sqlcarol quit");
            // The quit must have inserted a row keyed by the UUID, with the name and the four
            // default cosmetics.
            ResultSet rs = c.createStatement().executeQuery("SELECT * FROM players WHERE uuid = '" + uuid + "'");
            assertTrue(rs.next());
            assertEquals("sqlcarol default default default default", rs.getString("name") + " " + rs.getString("box") + " "
                    + rs.getString("kit") + " " + rs.getString("trail") + " " + rs.getString("dance"));
            c.createStatement().executeUpdate("UPDATE players SET souls = 6, box = 'gone' WHERE uuid = '" + uuid + "'");
            restart();
            run("sqlcarol", "tick 20");
            assertTrue(server.player("sqlcarol").getSidebar().contains("Souls: 6"));
            // Zeroing souls while sqlcarol is online checks that the quit save writes the loaded 6
            // back. The unknown cage is saved as NULL.
            c.createStatement().executeUpdate("UPDATE players SET souls = 0 WHERE uuid = '" + uuid + "'");
            run("sqlcarol quit");
            rs = c.createStatement().executeQuery("SELECT souls, box FROM players WHERE uuid = '" + uuid + "'");
            assertTrue(rs.next() && rs.getInt(1) == 6 && rs.getString(2) == null);
            c.createStatement().executeUpdate("DELETE FROM players WHERE uuid = '" + uuid + "'");
            // With the row deleted and the default kit in game.yml set to an unknown name, the new
            // row gets the default cage and a NULL kit.
            edit("game.yml", "  kit: default", "  kit: nosuch");
            restart();
            run("sqlcarol", "sqlcarol quit");
            rs = c.createStatement().executeQuery("SELECT box, kit FROM players WHERE uuid = '" + uuid + "'");
            assertTrue(rs.next() && "default".equals(rs.getString(1)) && rs.getString(2) == null);
        } finally {
            // A new connection in finally deletes the row even after a failed assertion, so the
            // next run starts with no row for this UUID.
            try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/test", "root", "")) {
                c.createStatement().executeUpdate("DELETE FROM players WHERE uuid = '" + uuid + "'");
            }
        }
    }

    @Test
    public void aFailedConnectionFallsBackToYml() throws Exception {
        edit("config.yml", "storage: YML", "storage: MYSQL");
        edit("config.yml", "password: ''", "password: wrong");
        restart();
        // A wrong password must log the driver's access-denied message and then the fallback
        // notice.
        assertTrue(enabled, enabled.contains("[server] [uSkyWars] Could not connect to MySQL: Access denied")
                && enabled.contains("[server] [uSkyWars] Could not connect to MySQL, using YML storage.\n"));
        run("dave", "dave quit");
        assertTrue(new String(Files.readAllBytes(Paths.get("plugins/uSkyWars/players.yml")), StandardCharsets.UTF_8).contains("  name: dave\n"));
        // With the value in lower case and the password still wrong, the plugin must still enable
        // and must still save erin to players.yml.
        edit("config.yml", "storage: MYSQL", "storage: mysql");
        restart();
        assertTrue(enabled, enabled.contains("Plugin enabled."));
        run("erin", "erin quit");
        assertTrue(new String(Files.readAllBytes(Paths.get("plugins/uSkyWars/players.yml")), StandardCharsets.UTF_8).contains("  name: erin\n"));
    }
}
