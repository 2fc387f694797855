package torretra.kubig25.uskywars.game.events;

import torretra.kubig25.uskywars.controller.WorldsController$GameRefill;
import torretra.kubig25.uskywars.game.Game;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class GameRefill extends GameEvents {

    public GameRefill() {
        super(WorldsController$GameRefill._____7("", -1674393665));
        setSeconds(Settings.getGameSettings().getInt(WorldsController$GameRefill._____7("", 1382489659)));
        setPriority(0);
    }

    @Override
    public String toName() {
        return Settings.getScoreboard().getString(WorldsController$GameRefill._____7("", -1652560674))
                .replace(WorldsController$GameRefill._____7("", 1343848672), WorldsController$GameRefill._____7("", 797309274))
                .replace(WorldsController$GameRefill._____7("", -2084856778), Utils.getUtils().toFormat(getSeconds()));
    }

    @Override
    public void repeat(Game game) {

    }

    @Override
    public void run(Game game) {
        game.playTitle(game.getGamePlayers(),
                Settings.getMessages().getString(WorldsController$GameRefill._____7("", 1458130703)),
                Settings.getMessages().getString(WorldsController$GameRefill._____7("", -1355564376))
                );

        game.playSound(game.getGamePlayers(), Settings.getGameSettings().getString(WorldsController$GameRefill._____7("", 155638013)));

        game.getOpenChests().clear();
    }
}
