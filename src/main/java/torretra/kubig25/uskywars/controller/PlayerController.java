package torretra.kubig25.uskywars.controller;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.storage.Storage;

/**
 * The class who manages the game players and keep them in a singleton way.
 */
public class PlayerController {

	private final Map<Player, GamePlayer> playerRegistry = Maps.newHashMap();
	private static PlayerController controller;

	public static PlayerController getController() {
		if (controller == null) {
			controller = new PlayerController();
		}
		return controller;
	}

	/**
	 * The controller class to handle the various players. Handles the players by storing them within the plugins
	 * memory.
	 */
	private PlayerController() {
		for (Player p : Bukkit.getOnlinePlayers())
		{
			register(p);
		}
	}

	/**
	 * Registers the {@link GamePlayer} class which handles each player in a way for the Skywars game and its
	 * functionality.
	 * 
	 * @param p
	 *            the player to register
	 * @return the new game player, or null if the player was already registered
	 */
	public GamePlayer register(@Nonnull Player p)
	{
		GamePlayer player = null;

		if (!playerRegistry.containsKey(p))
		{
			player = new GamePlayer(p);
			playerRegistry.put(p, player);
		}
		return player;
	}

	/**
	 * Removes the player from the registry.
	 * 
	 * @param p
	 *            who will be removed.
	 * @return the game player who was removed, or null if none was registered
	 */
	public GamePlayer unregister(@Nonnull Player p) {
		return playerRegistry.remove(p);
	}

	/**
	 * Gets a specific game player
	 * @param p the requested player
	 * @return a game player representing the {@link Player} if it is in the plugin
	 */
	public GamePlayer get(@Nonnull Player p) {
		return playerRegistry.get(p);
	}

	/**
	 * Gets a list of all the game players.
	 * @return a collection of all the {@link GamePlayer}s in the game regardless of waiting or not.
	 */
	public Collection<GamePlayer> getAll() {
		return playerRegistry.values();
	}

	/**
	 * Saves every registered {@link GamePlayer} to storage, then clears the {@link #playerRegistry}.
	 */
	public void shutdown()
	{
		for (GamePlayer player : playerRegistry.values())
		{
			Storage.get().save(player);
		}
		playerRegistry.clear();
	}

}
