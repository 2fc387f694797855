package torretra.kubig25.uskywars;

import static org.junit.Assert.assertEquals;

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
        assertEquals("server", dir.getName());
        try (Stream<Path> files = Files.walk(dir.toPath())) {
            files.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(dir.toPath())).forEach(p -> p.toFile().delete());
        }
        server = new CraftServer(new File("."));
        server.loadPlugin(new File("../classes"));
        enabled = server.enablePlugins();
    }

    @After
    public void stop() {
        if (server.getServer().isRunning()) server.shutdown();
    }

    protected String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(server.line(line));
        return out.toString();
    }

    // What the lines printed, without the join announcements and the scoreboards
    protected String said(String... lines) {
        return run(lines).replaceAll("(?m)^.*joined the game\n|^\\[\\w+\\] board: .*\n(\\[\\w+\\]   .*\n)*", "");
    }
}
