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
        assertEquals("[guest] [uSkyWars] You do not have permission to do that.\n", run("guest /sw setup").replaceAll("(?m)^.*(joined the game|board: .*)\n", ""));
    }

    @Test
    public void answersAnUnknownSubCommand() {
        assertEquals("[admin] [uSkyWars] Unknown sub-command. Type /sw for help.\n", run("op admin", "admin /sw nosuch").replaceAll("(?m)^.*(joined the game|board: .*)\n", ""));
    }
}
