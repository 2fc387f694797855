/*
 * Edits the spawn setup of the player's current world. args[1] selects one of three actions:
 * adding a spawn, removing spawns, or setting the spectator location. Each action is matched
 * case-insensitively against text from StringDecoder.decode and handed to MapsController with the
 * world name.
 */
package torretra.kubig25.uskywars.cmd.setup;

import torretra.kubig25.uskywars.cmd.BaseCmd;
import torretra.kubig25.uskywars.controller.MapsController;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.utils.DirectionUtils;

public class SpawnCmd extends BaseCmd {
    @Override
    public String permission() {
        return StringDecoder.decode("", -444363383);
    }

    @Override
    public boolean process(GamePlayer gamePlayer, String[] args) {
        if (args.length < 2) {
            gamePlayer.sendMessage(false, StringDecoder.decode("", 1499769821));
            return true;
        }
        String world = gamePlayer.getPlayer().getWorld().getName();
        String addOption = StringDecoder.decode("", -1014824059);
        if (args[1].equalsIgnoreCase(addOption)) {
            // The new spawn is stored at the block-snapped location. Snapping drops the facing, so
            // the direction is derived by DirectionUtils from the player's full location and
            // passed separately.
            MapsController.getController().addSpawns(gamePlayer, world, DirectionUtils.getUtils().getDirection(gamePlayer.getLocation()), gamePlayer.getLocation().getBlock().getLocation());
            return true;
        }
        String removeOption = StringDecoder.decode("", -38456158);
        if (args[1].equalsIgnoreCase(removeOption)) {
            // Removal passes only the player and the world, so which spawns are removed is decided
            // by MapsController.
            MapsController.getController().removeSpawns(gamePlayer, world);
            return true;
        }
        String spectatorOption = StringDecoder.decode("", -2142814235);
        if (args[1].equalsIgnoreCase(spectatorOption)) {
            // Unlike an added spawn, the spectator point keeps the player's unsnapped location,
            // including the facing.
            MapsController.getController().setSpectator(gamePlayer, world, gamePlayer.getLocation());
            return true;
        }
        // An unrecognised action sends an error message and returns false.
        gamePlayer.sendMessage(false, StringDecoder.decode("", 1246947237));
        return false;
    }
}
