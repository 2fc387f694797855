/*
 * Gives every test its own server and plugin instance in server, made by start() and ended by
 * stop() unless the test already shut it down, as tests reading players.yml do. Subclasses script
 * players with run and said, build the m1 map with game(), and write files with write before the
 * plugin is restarted.
 */
package torretra.kubig25.uskywars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.junit.After;
import org.junit.Before;

// Starts the plugin (target/classes) in the stand-in server, in a clean server folder: the working directory target/server
public abstract class HostTest {

    protected CraftServer server;
    protected String enabled;

    @Before
    public void start() throws IOException {
        File dir = new File(".").getCanonicalFile();
        // The name check guards the delete below, which empties whatever folder the tests run in.
        assertEquals("server", dir.getName());
        try (Stream<Path> files = Files.walk(dir.toPath())) {
            // Reverse order deletes children before their folders; the working folder itself is
            // kept.
            files.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(dir.toPath())).forEach(p -> p.toFile().delete());
        }
        server = new CraftServer(new File("."));
        server.loadPlugin(new File("../classes"));
        // enablePlugins returns the startup output, kept in enabled.
        enabled = server.enablePlugins();
    }

    @After
    public void stop() {
        // A test may already have shut down to read players.yml.
        if (server.getServer().isRunning()) server.shutdown();
    }

    protected String run(String... lines) {
        StringBuilder out = new StringBuilder();
        // The output of each line is appended in order.
        for (String line : lines) out.append(server.line(line));
        return out.toString();
    }

    // What the lines printed, without the join announcements and the scoreboards
    protected String said(String... lines) {
        // Also drops the indented lines right after a board line; indented lines elsewhere, such
        // as menu slots, are kept.
        return run(lines).replaceAll("(?m)^.*joined the game\n|^\\[\\w+\\] board: .*\n(\\[\\w+\\]   .*\n)*", "");
    }

    // a map m1 with two islands (north and east spawns) and a chest, the game.yml lines given, then the plugin started again to load it
    protected void game(String... settings) throws Exception {
        File data = new File("plugins/uSkyWars");
        new File(data, "worlds/m1").mkdirs();
        // Block keys are x,y,z: the two stones lie under the spawns at x 20.5 and -19.5, and the
        // chest stands near the first.
        write(new File(data, "worlds/m1/blocks.yml"), "20,19,0: STONE:0", "-20,19,0: STONE:0", "24,20,2: {type: CHEST, data: 0, items: {}}");
        write(new File(data, "maps/m1.yml"), "teams: 2", "maximum: 2", "enabled: true", "spectator: m1,0.5,40.0,0.5,0.0,0.0",
                "spawns: ['north;m1,20.5,20.0,0.5,180.0,0.0', 'east;m1,-19.5,20.0,0.5,270.0,0.0']",
                "waiting: {spawn: 'm1,0.5,30.0,0.5,0.0,0.0', bounds: {first: 'm1,-5.0,28.0,-5.0,0.0,0.0', second: 'm1,5.0,35.0,5.0,0.0,0.0'}}",
                "bounds: {first: 'm1,30.0,60.0,30.0,0.0,0.0', second: 'm1,-30.0,0.0,-30.0,0.0,0.0'}");
        write(new File(data, "game.yml"), settings);
        new File(data, "boxs").mkdirs();
        write(new File(data, "boxs/default.yml"), "icon: glass:0", "cost: 0", "position: 0", "locked: []", "unlocked: []", "solo: ['1,0,-1,glass,0']", "team: []");
        // Disabling and loading again makes the plugin read the new files, and the assert confirms
        // it found m1.
        server.getPluginManager().disablePlugin(server.getPluginManager().getPlugin("uSkyWars"));
        server.loadPlugin(new File("../classes"));
        assertTrue(server.enablePlugins().contains("Loaded maps: 1"));
        run("op admin", "admin /sw mainlobby");
    }

    protected static void write(File file, String... lines) throws Exception {
        // Lines are joined by newlines with none at the end and written as UTF-8, replacing any
        // existing file.
        Files.write(file.toPath(), String.join("\n", lines).getBytes("UTF-8"));
    }
}
