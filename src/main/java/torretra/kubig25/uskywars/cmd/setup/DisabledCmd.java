/*
 * Disables the map named in args[1] by passing the player and the name to
 * MapsController.disableMap. Missing arguments only produce an error message.
 */
package torretra.kubig25.uskywars.cmd.setup;

import torretra.kubig25.uskywars.cmd.BaseCmd;
import torretra.kubig25.uskywars.controller.MapsController;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;

public class DisabledCmd extends BaseCmd {
    @Override
    public String permission() {
        return StringDecoder.decode("", -2067851548);
    }

    @Override
    public boolean process(GamePlayer gamePlayer, String[] args) {
        if (args.length < 2) {
            gamePlayer.sendMessage(false, StringDecoder.decode("", -936170942));
            return true;
        }
        // The name is forwarded unchanged, without checking here whether such a map exists or is
        // already disabled, and any arguments after it are ignored.
        MapsController.getController().disableMap(gamePlayer, args[1]);
        return false;
    }
}
