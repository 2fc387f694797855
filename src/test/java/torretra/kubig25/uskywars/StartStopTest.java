/*
 * Checks that the plugin enables without an exception and writes the listed default config, menu,
 * cage and kit files. It then checks that an unknown command and shutdown raise nothing, that the
 * plugin ends disabled, and that players.yml exists.
 */
package torretra.kubig25.uskywars;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class StartStopTest extends HostTest {

    @Test
    public void enablesWritesItsFilesAndDisables() throws Exception {
        assertTrue(enabled, enabled.contains("[server]  Version: 1.0\n[server]  Plugin enabled.\n"));
        assertFalse(enabled, enabled.contains("Exception"));
        for (String name : new String[] {"config", "messages", "game", "trails", "scoreboard", "items", "dances", "menus/soulwell",
                "menus/shop", "menus/settings", "menus/options", "menus/chest", "menus/health", "menus/final", "menus/time",
                "menus/weather", "boxs/default", "kits/default", "kits/archer", "chests"}) {
            assertTrue(name, new File("plugins/uSkyWars/" + name + ".yml").isFile());
        }
        // server.shutdown returns the disable output, so the command transcript and the shutdown
        // transcript are searched together.
        String played = run("player /sw nosuch");
        String stopped = server.shutdown();
        assertFalse(played + stopped, (played + stopped).contains("Exception"));
        assertFalse(server.getPluginManager().getPlugin("uSkyWars").isEnabled());
        assertTrue(new File("plugins/uSkyWars/players.yml").isFile());
    }
}
