package torretra.kubig25.uskywars.game.events;

import org.bukkit.Bukkit;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.controller.WorldsController$GameRefill;
import torretra.kubig25.uskywars.game.Game;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class GameDragon extends GameEvents {
    public GameDragon() {
        super(WorldsController$GameRefill._____7("", -2132445277));
        setSeconds(Settings.getGameSettings().getInt(WorldsController$GameRefill._____7("", -556196835)));
        setPriority(1);
    }

    @Override
    public String toName() {
        return Settings.getScoreboard().getString(WorldsController$GameRefill._____7("", 1067113355))
                .replace(WorldsController$GameRefill._____7("", 714570251), WorldsController$GameRefill._____7("", -1228103246))
                .replace(WorldsController$GameRefill._____7("", 1652850979), Utils.getUtils().toFormat(getSeconds()));
    }

    @Override
    public void repeat(Game game) {
    }

    @Override
    public void run(Game game) {
        game.playTitle(game.getGamePlayers(), Settings.getMessages().getString(WorldsController$GameRefill._____7("", 1041463022)), Settings.getMessages().getString(WorldsController$GameRefill._____7("", 584301982)));
        SkyWars.getNMS().spawnDragon(Bukkit.getWorld(game.getName()), game.getSpectator());
    }
}
