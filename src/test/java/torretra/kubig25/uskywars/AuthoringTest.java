/*
 * Checks the in-game editors: building a cage from placed blocks and a trail with an effect, then
 * finding each one in the shop menu.
 */
package torretra.kubig25.uskywars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class AuthoringTest extends HostTest {

    @Test
    public void anAdminMakesACageFromTheBlocksAroundHim() {
        // Stone is placed one block below 0 100 0 and glass one block east of it, so the saved
        // offsets are (0,-1,0) and (1,0,0).
        run("op admin", "admin /sw mainlobby", "admin place 1 100 0 GLASS", "admin place 0 99 0 STONE", "admin /sw boxs create stone");
        // Saving is refused until both the solo and the team structure have been captured.
        assertEquals("[admin] The cage is not complete: save its solo and team structures first.\n", run("admin /sw boxs save"));
        String made = run("admin /sw boxs structure save solo", "admin /sw boxs structure save team", "admin /sw boxs save");
        assertTrue(made, made.endsWith("[admin] [uSkyWars] Cage stone saved; it is in the cage menu now.\n"));
        // Each stored entry reads x,y,z,material,data, with the material in lower case.
        assertEquals("[0,-1,0,stone,0, 1,0,0,glass,0]", YamlConfiguration.loadConfiguration(new File("plugins/uSkyWars/boxs/stone.yml")).getStringList("team").toString());
        String menu = run("admin /sw shop", "admin slot 10");
        assertTrue(menu, menu.contains("[admin]   slot 1: FLINT x1 \"stone\"\n"));
    }

    @Test
    public void anAdminMakesATrailWithAnEffect() {
        run("op admin", "admin /sw mainlobby", "admin /sw trails create smoky");
        // An unknown effect name is rejected and the trail stays unsaved; the test expects this
        // reply under the [server] prefix.
        assertEquals("[server] [uSkyWars] Effect 'nosuch' does not exist.\n", run("admin /sw trails save nosuch"));
        assertEquals("[admin] [uSkyWars] Trail smoky saved with the effect smoke.\n", run("admin /sw trails save smoke"));
        String menu = run("admin /sw shop", "admin slot 14");
        assertTrue(menu, menu.contains("[admin]   slot 2: ARROW x1 \"smoky\"\n"));
    }
}
