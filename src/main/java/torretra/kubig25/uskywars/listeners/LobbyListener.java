/*
 * Sets up each player on join and tears them down on quit. On join the player is registered and
 * then placed: with no lobby spawn set only the lobby board is shown, in bungee mode they are
 * reset and sent to the main lobby spawn, otherwise setPlayerLobby handles them. On quit the
 * player leaves their game and party, loses the scoreboard, is saved, and is unregistered last.
 */
package torretra.kubig25.uskywars.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

import torretra.kubig25.uskywars.config.MainConfig;
import torretra.kubig25.uskywars.controller.BoardController;
import torretra.kubig25.uskywars.controller.PlayerController;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.utils.Utils;

public class LobbyListener implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// Registration has to come first, because the get on the next line looks the player up
		// there.
		PlayerController.getController().register(e.getPlayer());
		GamePlayer gamePlayer = PlayerController.getController().get(e.getPlayer());
		if (Utils.getUtils().nullSpawn()) {
			BoardController.getController().setLobby(gamePlayer);
		} else if (MainConfig.getBungeeMode()) {
			// in bungee mode this server hosts the games: a joining player stays, at the main lobby spawn
			gamePlayer.setStateDefault();
			gamePlayer.setGameMode("ADVENTURE");
			gamePlayer.teleport(MainConfig.getLobbySpawn(), PlayerTeleportEvent.TeleportCause.PLUGIN);
			BoardController.getController().setLobby(gamePlayer);
		} else {
			gamePlayer.setPlayerLobby();
		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		GamePlayer gamePlayer = PlayerController.getController().get(e.getPlayer());
		// Leaving the game first lets onPlayerQuit update the teams and check for a winner while
		// the player is still known.
		if (gamePlayer.isPlaying()) {
			gamePlayer.getGame().onPlayerQuit(gamePlayer);
		}
		if (gamePlayer.getParty() != null) {
			gamePlayer.getParty().remove(gamePlayer);
		}
		BoardController.getController().removeScoreBoard(gamePlayer);
		gamePlayer.save();
		// Unregistering comes after the save and the other cleanup, since every step above uses
		// this GamePlayer.
		PlayerController.getController().unregister(e.getPlayer());
	}
}
