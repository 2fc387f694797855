/*
 * Timed event that, when due, shows a title and plays a configured sound, then starts a repeating
 * task that drops primed TNT near every living player once per second. The task stops itself when
 * the game enters the ENDING state. Its delay comes from game settings, and its scoreboard line
 * counts down the remaining seconds.
 */
package torretra.kubig25.uskywars.game.events;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Location;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.scheduler.BukkitRunnable;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.game.Game;
import torretra.kubig25.uskywars.game.enums.GameState;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class GameTNTRain extends GameEvents {
    public GameTNTRain() {
        super(StringDecoder.decode("", 1614396639));
        setSeconds(Settings.getGameSettings().getInt(StringDecoder.decode("", -720196746)));
        setPriority(1);
    }

    @Override
    public String toName() {
        return Settings.getScoreboard().getString(StringDecoder.decode("", -463769685))
                .replace(StringDecoder.decode("", 1580918048), StringDecoder.decode("", 1617678488))
                .replace(StringDecoder.decode("", 1685959792), Utils.getUtils().toFormat(getSeconds()));
    }

    @Override
    public void repeat(Game game) {

    }

    @Override
    public void run(Game game) {
        game.playTitle(
                game.getGamePlayers(),
                Settings.getMessages().getString(StringDecoder.decode("", 595946329)),
                Settings.getMessages().getString(StringDecoder.decode("", 2034763606))
        );
        game.playSound(game.getGamePlayers(), Settings.getGameSettings().getString(StringDecoder.decode("", -86539443)));
        // Every second, drops a primed TNT above each living player
        new BukkitRunnable() {
            @Override
            public void run() {

                // The return matters because cancel only stops later ticks, so without it this
                // tick would still spawn TNT after the game has ended.
                if (game.getGameState() == GameState.ENDING) {
                    cancel();
                    return;
                }

                for (GamePlayer gamePlayer : game.getAlive()) {
                    if (gamePlayer != null) {
                        // Location.add changes the location in place, so cloning keeps the
                        // player's own location untouched. The offsets are 1 to 5 blocks in
                        // positive X and Z only, 10 blocks up.
                        Location location = gamePlayer.getLocation().clone().add(getRandom(1, 5), 10, getRandom(1, 5));
                        TNTPrimed tnt = location.getWorld().spawn(location, TNTPrimed.class);
                        // The fuse lasts from 90 to 149 ticks, about 4.5 to 7.5 seconds.
                        tnt.setFuseTicks(90 + new Random().nextInt(60));
                        tnt.setCustomName(StringDecoder.decode("", 1221785053));
                    }
                }
            }
        }.runTaskTimer(SkyWars.getSkywars(), 0L, 20L);
    }

    public int getRandom(int lower, int upper) {
        // Both bounds are inclusive: for 1 and 5, nextInt(5) gives 0 to 4, and adding 1 gives 1 to
        // 5. It needs upper >= lower, or nextInt gets a bound of zero or less.
        return ThreadLocalRandom.current().nextInt((upper - lower) + 1) + lower;
    }
}
