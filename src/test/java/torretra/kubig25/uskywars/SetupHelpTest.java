/*
 * Checks that an operator's /sw setup prints the setup header and a '/sw <sub-command> - ' help
 * line for each of the nine map setup sub-commands listed.
 */
package torretra.kubig25.uskywars;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SetupHelpTest extends HostTest {

    @Test
    public void namesEverySetupSubCommand() {
        String out = run("op admin", "admin /sw setup");
        assertTrue(out, out.contains("[admin] ------ uSkyWars setup v1.0\n[admin] Map setup commands:\n"));
        for (String command : new String[] {"create <name> <teams>", "setlobby", "bounds <waiting|map> <first|second>",
                "spawn <add|remove|spectator>", "save <name>", "edit <name>", "enable <name>", "disable <name>", "delete <name>"}) {
            assertTrue(command, out.contains("[admin] /sw " + command + " - "));
        }
    }
}
