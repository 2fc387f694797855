/*
 * Sets the waiting spawn for the player's current world at the player's position through
 * MapsController. It takes no arguments and ignores any that are given.
 */
package torretra.kubig25.uskywars.cmd.setup;

import torretra.kubig25.uskywars.cmd.BaseCmd;
import torretra.kubig25.uskywars.controller.MapsController;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;

public class SetlobbyCmd extends BaseCmd {
    @Override
    public String permission() {
        return StringDecoder.decode("", 884389963);
    }

    @Override
    public boolean process(GamePlayer gamePlayer, String[] args) {
        String world = gamePlayer.getPlayer().getWorld().getName();
        // Unlike the bounds and spawn-add commands, the full location is kept rather than snapped
        // to a block, so the fractional position and the facing are stored.
        MapsController.getController().setWaitingSpawn(gamePlayer, world, gamePlayer.getPlayer().getLocation());
        return false;
    }
}
