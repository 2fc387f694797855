/*
 * Opens the map named in args[1] for editing by handing the player and the name to
 * MapsController.editMap. With fewer than two arguments, only an error message is sent.
 */
package torretra.kubig25.uskywars.cmd.setup;

import torretra.kubig25.uskywars.cmd.BaseCmd;
import torretra.kubig25.uskywars.controller.MapsController;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;

public class EditCmd extends BaseCmd {
    @Override
    public String permission() {
        return StringDecoder.decode("", 1962734688);
    }

    @Override
    public boolean process(GamePlayer gamePlayer, String[] args) {
        if (args.length < 2) {
            gamePlayer.sendMessage(false, StringDecoder.decode("", -57081115));
            return true;
        }
        // The name is forwarded as typed, without any existence or case check here, and any
        // arguments after it are ignored.
        MapsController.getController().editMap(gamePlayer, args[1]);
        return false;
    }
}
