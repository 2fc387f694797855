/*
 * Timed event that, when due, shows a title to every game player and has the NMS layer spawn a
 * dragon in the game's world at the spectator location. Its delay comes from game settings, and
 * its scoreboard line counts down the remaining seconds.
 */
package torretra.kubig25.uskywars.game.events;

import org.bukkit.Bukkit;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.game.Game;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class GameDragon extends GameEvents {
    public GameDragon() {
        super(StringDecoder.decode("", -2132445277));
        setSeconds(Settings.getGameSettings().getInt(StringDecoder.decode("", -556196835)));
        setPriority(1);
    }

    @Override
    public String toName() {
        return Settings.getScoreboard().getString(StringDecoder.decode("", 1067113355))
                .replace(StringDecoder.decode("", 714570251), StringDecoder.decode("", -1228103246))
                .replace(StringDecoder.decode("", 1652850979), Utils.getUtils().toFormat(getSeconds()));
    }

    @Override
    public void repeat(Game game) {
    }

    @Override
    public void run(Game game) {
        game.playTitle(game.getGamePlayers(), Settings.getMessages().getString(StringDecoder.decode("", 1041463022)), Settings.getMessages().getString(StringDecoder.decode("", 584301982)));
        // The world is looked up by the game's name, so the game name must match a loaded world.
        SkyWars.getNMS().spawnDragon(Bukkit.getWorld(game.getName()), game.getSpectator());
    }
}
