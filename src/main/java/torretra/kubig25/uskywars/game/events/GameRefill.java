/*
 * Timed event with priority 0, unlike the other events here, which use 1. When due, it shows a
 * title and plays a configured sound to the game players, then empties the game's collection of
 * open chests. Its delay comes from game settings, and its scoreboard line counts down the
 * remaining seconds.
 */
package torretra.kubig25.uskywars.game.events;

import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.game.Game;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class GameRefill extends GameEvents {

    public GameRefill() {
        super(StringDecoder.decode("", -1674393665));
        setSeconds(Settings.getGameSettings().getInt(StringDecoder.decode("", 1382489659)));
        setPriority(0);
    }

    @Override
    public String toName() {
        return Settings.getScoreboard().getString(StringDecoder.decode("", -1652560674))
                .replace(StringDecoder.decode("", 1343848672), StringDecoder.decode("", 797309274))
                .replace(StringDecoder.decode("", -2084856778), Utils.getUtils().toFormat(getSeconds()));
    }

    @Override
    public void repeat(Game game) {

    }

    @Override
    public void run(Game game) {
        game.playTitle(game.getGamePlayers(),
                Settings.getMessages().getString(StringDecoder.decode("", 1458130703)),
                Settings.getMessages().getString(StringDecoder.decode("", -1355564376))
                );

        game.playSound(game.getGamePlayers(), Settings.getGameSettings().getString(StringDecoder.decode("", 155638013)));

        // Runs after the title and sound, and only acts on the game's open-chest collection
        // itself.
        game.getOpenChests().clear();
    }
}
