/*
 * Checks soul well rolls. The rewards file and players.yml are rewritten before the plugin is
 * reloaded, which fixes rich's souls and what the wheel can land on. Each roll opens the well,
 * clicks slot 13 and waits 130 ticks. The second test starts at 100 souls and ends at 20 after
 * eight rolls, so a roll costs 10. That same cost explains the first test: 25 souls allow two
 * rolls and leave 5, too few for a third.
 */
package torretra.kubig25.uskywars;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.junit.Test;

public class SoulWellTest extends HostTest {

    @Test
    public void aRollSpendsSoulsAndGivesTheRewardOrItsCost() throws Exception {
        Path well = Paths.get("plugins/uSkyWars/menus/soulwell.yml");
        String text = new String(Files.readAllBytes(well), UTF_8);
        // Replaces every reward with a single one at chance 100, so each roll must land on the
        // archer kit.
        Files.write(well, (text.substring(0, text.indexOf("rewards:")) + "rewards:\n  archer: {icon: 'bow:0', name: Archer, lore: [], "
                + "subname: the archer kit, action: 'kit:archer', chance: 100}\n").getBytes(UTF_8));
        // This key must equal the UUID the host gives rich, which CraftPlayer derives from the
        // name, or these souls would not be loaded.
        Files.write(Paths.get("plugins/uSkyWars/players.yml"), ("1dcb8809-099f-372b-9e80-9a851515ddf8: {name: rich, souls: 25, box: default, kit: default, "
                + "trail: default, dance: default}\n").getBytes(UTF_8));
        Bukkit.getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin("uSkyWars"));
        server.loadPlugin(new File("../classes"));
        server.enablePlugins();
        String won = run("rich /sw soulwell", "rich slot 13", "tick 130");
        assertTrue(won, won.contains("[rich] [uSkyWars] rich won the archer kit at the soul well!\n"));
        assertTrue(server.player("rich").hasPermission("uskywars.kit.archer"));
        run("rich /sw soulwell", "rich slot 13", "tick 130");
        assertEquals("[server] balance of rich: 1000.0\n", run("money rich 0"));
        // The opened-menu and slot lines are stripped, so only the refusal for the remaining 5
        // souls is compared.
        assertEquals("[rich] You do not have enough souls.\n", run("rich /sw soulwell", "rich slot 13").replaceAll("(?m)^.*(opened|slot).*\n", ""));
    }

    @Test
    public void aFullWellRollCostsSoulsAndGivesTheRewardLeftOnScreen() throws Exception {
        Path well = Paths.get("plugins/uSkyWars/menus/soulwell.yml");
        String text = new String(Files.readAllBytes(well), UTF_8);
        Files.write(well, text.replace("chance: 40", "chance: 50").getBytes(UTF_8));
        Files.write(Paths.get("plugins/uSkyWars/players.yml"), ("1dcb8809-099f-372b-9e80-9a851515ddf8: {name: rich, souls: 100, box: default, kit: default, "
                + "trail: default, dance: default}\n").getBytes(UTF_8));
        Bukkit.getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin("uSkyWars"));
        server.loadPlugin(new File("../classes"));
        server.enablePlugins();
        for (int roll = 0; roll < 8; roll++) {
            run("rich /sw soulwell", "rich slot 13");
            Inventory wheel = server.player("rich").getOpenInventory().getTopInventory();
            String won = run("tick 130");
            // Colour codes and a trailing ' kit' or ' trail' are removed and the name is
            // lower-cased, so a name such as 'Archer kit' becomes 'archer'. 'nothing' is announced
            // without 'the'.
            String shown = wheel.getItem(13).getItemMeta().getDisplayName().replaceAll("\u00a7.", "").replaceAll(" (kit|trail)$", "").toLowerCase();
            assertTrue(shown + " / " + won, won.contains("rich won " + (shown.equals("nothing") ? "" : "the ") + shown));
        }
        run("tick 20");
        assertTrue(server.player("rich").getSidebar().toString(), server.player("rich").getSidebar().contains("Souls: 20"));
    }
}
