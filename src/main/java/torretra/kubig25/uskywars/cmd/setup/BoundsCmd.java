/*
 * Records one corner of either the waiting-area bounds or the map bounds at the block the player
 * is standing on. args[1] picks the area and args[2] picks the corner. Each choice is compared
 * case-insensitively against text from StringDecoder.decode. The match is passed to MapsController
 * with the player's current world name, so the bounds always belong to the world the player is in.
 */
package torretra.kubig25.uskywars.cmd.setup;

import torretra.kubig25.uskywars.cmd.BaseCmd;
import torretra.kubig25.uskywars.controller.MapsController;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;

public class BoundsCmd extends BaseCmd {
    @Override
    public String permission() {
        return StringDecoder.decode("", 174764457);
    }

    @Override
    public boolean process(GamePlayer gamePlayer, String[] args) {
        // The area and corner arguments are both needed, and args[0] is never read here, so at
        // least three entries must exist before args[2] is indexed.
        if (args.length < 3) {
            gamePlayer.sendMessage(false, StringDecoder.decode("", 1930831470));
            return true;
        }
        String world = gamePlayer.getPlayer().getWorld().getName();
        String waitingOption = StringDecoder.decode("", -2141326023);
        if (args[1].equalsIgnoreCase(waitingOption)) {
            String waitingFirst = StringDecoder.decode("", -969478917);
            if (args[2].equalsIgnoreCase(waitingFirst)) {
                // getBlock().getLocation() snaps the position to the block's whole-number corner
                // and drops the facing, so standing at x=10.7 records x=10.
                MapsController.getController().setWaitingBounds(gamePlayer, world, StringDecoder.decode("", 826440732), gamePlayer.getLocation().getBlock().getLocation());
                return true;
            }
            String waitingSecond = StringDecoder.decode("", -1183207267);
            if (args[2].equalsIgnoreCase(waitingSecond)) {
                MapsController.getController().setWaitingBounds(gamePlayer, world, StringDecoder.decode("", -1944731317), gamePlayer.getLocation().getBlock().getLocation());
                return true;
            }
            gamePlayer.sendMessage(false, StringDecoder.decode("", 1688674621));
            return true;
        }
        String mapOption = StringDecoder.decode("", 1742681066);
        // Any first argument other than the two known areas stops here with an error message and a
        // false result.
        if (!args[1].equalsIgnoreCase(mapOption)) {
            gamePlayer.sendMessage(false, StringDecoder.decode("", 416567983));
            return false;
        }
        String mapFirst = StringDecoder.decode("", 1569435123);
        if (args[2].equalsIgnoreCase(mapFirst)) {
            MapsController.getController().setBoundsMap(gamePlayer, world, StringDecoder.decode("", -1540634288), gamePlayer.getLocation().getBlock().getLocation());
            return true;
        }
        String mapSecond = StringDecoder.decode("", -602146611);
        if (args[2].equalsIgnoreCase(mapSecond)) {
            MapsController.getController().setBoundsMap(gamePlayer, world, StringDecoder.decode("", 1248323571), gamePlayer.getLocation().getBlock().getLocation());
            return true;
        }
        // A known area with an unrecognised corner sends an error message but still returns true.
        gamePlayer.sendMessage(false, StringDecoder.decode("", -551667780));
        return true;
    }
}
