/*
 * Deletes the map named in args[1] by passing the player and the name to MapsController.deleteMap.
 * With fewer than two arguments, only an error message is sent.
 */
package torretra.kubig25.uskywars.cmd.setup;

import torretra.kubig25.uskywars.cmd.BaseCmd;
import torretra.kubig25.uskywars.controller.MapsController;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;

public class DeletedCmd extends BaseCmd {
    @Override
    public String permission() {
        return StringDecoder.decode("", 196570264);
    }

    @Override
    public boolean process(GamePlayer gamePlayer, String[] args) {
        if (args.length < 2) {
            gamePlayer.sendMessage(false, StringDecoder.decode("", 1551922469));
            return true;
        }
        // The name is passed exactly as typed, with no case or existence check here, and any
        // arguments after it are ignored.
        MapsController.getController().deleteMap(gamePlayer, args[1]);
        return false;
    }
}
