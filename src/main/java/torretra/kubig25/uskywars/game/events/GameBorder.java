/*
 * Shrinks the game world's border toward the spectator point once this timed event fires, and
 * supplies its scoreboard countdown line. The first run sets the border's size, centre and damage.
 * Every run then starts a one-second timer that takes a block off the size until it is 5 or less,
 * then shows a title to the players.
 */
package torretra.kubig25.uskywars.game.events;

import org.bukkit.Bukkit;
import org.bukkit.WorldBorder;
import org.bukkit.scheduler.BukkitRunnable;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.game.Game;
import torretra.kubig25.uskywars.game.enums.GameState;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class GameBorder extends GameEvents {

    /**
     * Set on the first run and kept afterwards, so later runs skip the setup and only start
     * another shrink timer.
     */
    private WorldBorder border;

    public GameBorder() {
        super(StringDecoder.decode("", -2101607658));
        setSeconds(Settings.getGameSettings().getInt(StringDecoder.decode("", 282160958)));
        setPriority(1);
    }

    @Override
    public String toName() {
        // Fills the scoreboard template with a fixed label and the remaining seconds as formatted
        // by Utils.
        return Settings.getScoreboard().getString(StringDecoder.decode("", 1098391671))
                .replace(StringDecoder.decode("", 782035082), StringDecoder.decode("", -670258445))
                .replace(StringDecoder.decode("", 688304872), Utils.getUtils().toFormat(getSeconds()));
    }

    @Override
    public void repeat(Game game) {

    }

    @Override
    public void run(Game game) {

        if (border == null) {
            this.border = Bukkit.getWorld(game.getName()).getWorldBorder();
            this.border.setSize(getBorderSize(game));
            this.border.setCenter(game.getSpectator().getX(), game.getSpectator().getZ());
            // Bukkit applies this damage per block a player stands past the border's buffer, so
            // even a short distance outside hurts a lot.
            this.border.setDamageAmount(20);
        }

        // Shrinks the border by one block per second until it reaches its minimum size
        new BukkitRunnable() {
            @Override
            public void run() {
                if (game.getGameState() == GameState.ENDING) {
                    cancel();
                }
                if (border.getSize() <= 5D) {
                    game.playTitle(
                            game.getGamePlayers(),
                            Settings.getMessages().getString(StringDecoder.decode("", 516831932)),
                            Settings.getMessages().getString(StringDecoder.decode("", -769768735)));
                    cancel();
                } else {
                    border.setSize(border.getSize() - 1D);
                }
            }
        }.runTaskTimer(SkyWars.getSkywars(), 20L, 20L);
    }

    // Width of the map bounds along the X axis, in blocks
    public int getBorderSize(Game game) {
        int x1 = Math.min(game.getBoundsMap(StringDecoder.decode("", -1201602590)).getBlockX(), game.getBoundsMap(StringDecoder.decode("", -1582940297)).getBlockX());
        int x2 = Math.max(game.getBoundsMap(StringDecoder.decode("", -295450812)).getBlockX(), game.getBoundsMap(StringDecoder.decode("", -2080680684)).getBlockX());
        // Takes the smallest X of the first pair of bound points and the largest X of the second
        // pair, and the +1 counts both edge blocks, so X values of -20 and 30 give 51.
        return (x2 - x1) + 1;
    }
}
