/*
 * Calls onSecond on each game GamesManager lists, once per run.
 */
package torretra.kubig25.uskywars.task;

import torretra.kubig25.uskywars.game.Game;
import torretra.kubig25.uskywars.manager.GamesManager;

public class SyncTask implements Runnable {

    @Override
    public void run() {
        for (Game game : GamesManager.getManager().getGamesList()) {
            game.onSecond();
        }
    }
}
