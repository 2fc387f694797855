/*
 * Checks the /sw refusals: a console sender, a player lacking a sub-command's permission, and an
 * unknown sub-command.
 */
package torretra.kubig25.uskywars;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MainCmdTest extends HostTest {

    @Test
    public void refusesTheConsole() {
        server.dispatchCommand(server.getConsoleSender(), "sw");
        assertEquals("[server] This command can only be used by players.\n", server.line("# output so far"));
    }

    @Test
    public void checksTheSubCommandsPermission() {
        assertEquals("[guest] [uSkyWars] You do not have permission to do that.\n", said("guest /sw setup"));
    }

    @Test
    public void answersAnUnknownSubCommand() {
        assertEquals("[admin] [uSkyWars] Unknown sub-command. Type /sw for help.\n", said("op admin", "admin /sw nosuch"));
    }
}
