/*
 * Saves the map named in args[1] by passing the player and the name to MapsController.saveMap.
 * With fewer than two arguments, only an error message is sent.
 */
package torretra.kubig25.uskywars.cmd.setup;

import torretra.kubig25.uskywars.cmd.BaseCmd;
import torretra.kubig25.uskywars.controller.MapsController;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;

public class SaveCmd extends BaseCmd {
    @Override
    public String permission() {
        return StringDecoder.decode("", 577964194);
    }

    @Override
    public boolean process(GamePlayer gamePlayer, String[] args) {
        if (args.length < 2) {
            gamePlayer.sendMessage(false, StringDecoder.decode("", 1733468757));
            return true;
        }
        // The name is forwarded as typed, without any existence check here, and any arguments
        // after it are ignored.
        MapsController.getController().saveMap(gamePlayer, args[1]);
        return false;
    }
}
