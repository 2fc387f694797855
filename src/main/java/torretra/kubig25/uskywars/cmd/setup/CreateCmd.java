/*
 * Creates a new map from a name in args[1] and a maximum player count in args[2] by handing both
 * to MapsController. Creation is refused while Utils reports a missing spawn.
 */
package torretra.kubig25.uskywars.cmd.setup;

import torretra.kubig25.uskywars.cmd.BaseCmd;
import torretra.kubig25.uskywars.controller.MapsController;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class CreateCmd extends BaseCmd {
    @Override
    public String permission() {
        return StringDecoder.decode("", 340482758);
    }

    @Override
    public boolean process(GamePlayer gamePlayer, String[] args) {
        if (args.length < 3) {
            gamePlayer.sendMessage(false, StringDecoder.decode("", 274143497));
            return true;
        }
        // While Utils.nullSpawn() is true, the message for this case is read from the messages
        // configuration and no map is created.
        if (Utils.getUtils().nullSpawn()) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1537363535)));
            return true;
        }
        try {
            // args[2] must be a base-ten int: "12" gives 12, while "12a" or a value outside int
            // range throws NumberFormatException, which is caught and reported below.
            int maxPlayers = Integer.parseInt(args[2]);
            MapsController.getController().createMap(gamePlayer, args[1], maxPlayers);
            return true;
        } catch (NumberFormatException e) {
            gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -891228653)));
            return false;
        }
    }
}
