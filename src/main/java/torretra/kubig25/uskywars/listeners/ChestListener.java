/*
 * Fills chests on their first open during play. A right-click on a chest by a living player in a
 * PLAYING game records the chest's location in the game's open chests. The chest is then populated
 * through ChestsManager with the game's chest mode.
 */
package torretra.kubig25.uskywars.listeners;

import org.bukkit.Location;
import org.bukkit.block.Chest;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import torretra.kubig25.uskywars.controller.PlayerController;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.game.Game;
import torretra.kubig25.uskywars.game.enums.GameState;
import torretra.kubig25.uskywars.manager.ChestsManager;

public class ChestListener implements Listener {

	// A chest is filled the first time it is opened, and again after the refill cleared the opened chests
	@EventHandler
	public void onOpenChest(PlayerInteractEvent e) {
		// The action is checked first: for RIGHT_CLICK_BLOCK the clicked block is non-null, so
		// getState is never called on null.
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK || !(e.getClickedBlock().getState() instanceof Chest)) return;
		GamePlayer gamePlayer = PlayerController.getController().get(e.getPlayer());
		// Short-circuit order means getGame is only read for players who are playing and not dead.
		if (!gamePlayer.isPlaying() || gamePlayer.isDead() || gamePlayer.getGame().getGameState() != GameState.PLAYING) return;
		Game game = gamePlayer.getGame();
		Location location = e.getClickedBlock().getLocation();
		// Later opens of a listed chest leave its contents as they are.
		if (game.getOpenChests().contains(location)) return;
		game.getOpenChests().add(location);
		ChestsManager.getManager().populateChest((Chest) e.getClickedBlock().getState(), game.getChestMode());
	}
}
