package torretra.kubig25.uskywars.task;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.game.Game;
import torretra.kubig25.uskywars.game.GameSign;
import torretra.kubig25.uskywars.manager.GameSignsManager;
import torretra.kubig25.uskywars.utils.Settings;

/**
 * Refreshes every registered game sign on each run: the plugin name on top, then the game name,
 * the state's message and the player count, skipping locations whose block is no longer a sign.
 */
public class SignTask implements Runnable {

    @Override
    public void run() {
        for (GameSign gameSign : GameSignsManager.getManager().getGameSign()) {
            Sign sign = gameSign.getSign();
            if (sign == null) {
                continue;
            }
            Game game = gameSign.getGame();
            sign.setLine(0, ChatColor.translateAlternateColorCodes('&', "&1[" + SkyWars.getSkywars().getName() + "]"));
            sign.setLine(1, game.getName());
            // Message key from the state's name; for example, PLAYING reads state-playing.
            sign.setLine(2, ChatColor.translateAlternateColorCodes('&', Settings.getMessages().getString("state-" + game.getGameState().name().toLowerCase())));
            // For example, 3 players in a game with maximum 12 shows 3/12.
            sign.setLine(3, game.getGamePlayers().size() + "/" + game.getMaximum());
            // setLine changes only this BlockState copy; update writes it back to the block.
            sign.update();
        }
    }
}
