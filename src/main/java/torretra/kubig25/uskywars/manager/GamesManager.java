/*
 * Holds the list of loaded games. create builds one Game for each file in a data subfolder whose
 * derived name passes MapsController validation, then logs the count. register, unregister and
 * shutdown look games up by exact name and call their lifecycle hooks. Games are never removed
 * from the list, so a name once loaded stays resolvable for GameSignsManager and for later
 * re-registration.
 */
package torretra.kubig25.uskywars.manager;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.List;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.controller.MapsController;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.game.Game;
import torretra.kubig25.uskywars.utils.Utils;

public class GamesManager {

	private static GamesManager manager;

	private List<Game> gamesList = Lists.newArrayList();

	public static GamesManager getManager() {
		if (manager == null) {
			manager = new GamesManager();
		}
		return manager;
	}

	/**
	 * The list is not cleared first, so each call appends a fresh set of games.
	 */
	public void create() {
		File games = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", 1335082177));
		if (!games.exists())
			games.mkdirs();
		if (games.exists() && games.isDirectory()) {
			for (File gamesFile : games.listFiles()) {
				String name = gamesFile.getName().replaceAll(StringDecoder.decode("", -1253289117), StringDecoder.decode("", 1014740591));
				try {
					// A failing check or Game constructor logs its message, and the loop moves on
					// to the next file.
					if (MapsController.getController().isValids(name)) {
						gamesList.add(new Game(name));
					}
				} catch (Exception e) {
					Utils.getUtils().log(true, new StringBuilder(StringDecoder.decode("", -928653028)).append(e.getMessage()).toString());
				}
			}
		}
		Utils.getUtils().log(true, new StringBuilder(StringDecoder.decode("", -551842207)).append(gamesList.size()).toString());
	}

	/**
	 * Linear, case-sensitive scan in which the first match wins; null means no game has that name.
	 */
	public Game getByName(String name) {
		for (int i = 0; i < gamesList.size(); i++) {
			if (gamesList.get(i).getName().equals(name)) {
				return gamesList.get(i);
			}
		}
		return null;
	}

	public boolean register(String name) {
		// An existing game is re-enabled rather than duplicated, while a new one is only
		// constructed here, with no onEnable call.
		if (getByName(name) != null) {
			getByName(name).onEnable();
			return true;
		}
		try {
			if (!MapsController.getController().isValids(name)) {
				return false;
			}
			gamesList.add(new Game(name));
		} catch (Exception e) {
			Utils.getUtils().log(true, new StringBuilder(StringDecoder.decode("", -1584009489)).append(e.getMessage()).toString());
			return false;
		}
		return true;
	}

	public boolean unregister(String name) {
		try {
			if (getByName(name) == null) {
				return false;
			}
			// Disables the game but leaves it in the list, so a later register call finds it and
			// enables it again.
			getByName(name).onDisable();
		} catch (Exception e) {
			Utils.getUtils().log(true, new StringBuilder(StringDecoder.decode("", -5078143)).append(e.getMessage()).toString());
			return false;
		}
		return true;
	}

	public void shutdown() {
		for (int i = 0; i < gamesList.size(); i++) {
			gamesList.get(i).onGameShutdown();
		}
	}

	public List<Game> getGamesList() {
		return gamesList;
	}

}
