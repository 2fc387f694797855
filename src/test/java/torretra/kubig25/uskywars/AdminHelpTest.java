/*
 * Checks that the admin help shows each command line only to players who hold that command's
 * permission.
 */
package torretra.kubig25.uskywars;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdminHelpTest extends HostTest {

    @Test
    public void showsEachLineUnderItsCommandsPermission() {
        // An operator gets the whole help block, every line prefixed with their name.
        String op = run("op admin", "admin /sw");
        assertTrue(op, op.contains("[admin] ------ uSkyWars v1.0\n[admin] Admin commands:\n[admin] /sw - Show this help\n"
                + "[admin] /sw setup - Show the map setup commands\n[admin] /sw mainlobby - Set the main lobby spawn where you stand\n"
                + "[admin] /sw reload - Reload the configuration files\n[admin] /sw boxs - Show the cage editor commands\n"
                + "[admin] /sw trails - Show the trail editor commands\n[admin] ------------------------------\n"));
        // A player granted only uskywars.admin and uskywars.admin.reload sees the /sw and reload
        // lines, which run straight into the footer, and no setup line.
        String helper = run("perm helper uskywars.admin", "perm helper uskywars.admin.reload", "helper /sw help");
        assertTrue(helper, helper.contains("[helper] /sw - Show this help\n[helper] /sw reload - Reload the configuration files\n[helper] ---"));
        assertFalse(helper, helper.contains("/sw setup"));
    }
}
