/*
 * Loads and tracks signs that link a block location to a game. create scans a data subfolder of
 * YAML files; for each file that has a sign entry, it resolves the game from the file name and the
 * location from a stored string, then stores a GameSign keyed by that location. register and
 * unregister change the same map at runtime. The game lookup goes through GamesManager, so its
 * create must run first or every sign is skipped.
 */
package torretra.kubig25.uskywars.manager;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.game.Game;
import torretra.kubig25.uskywars.game.GameSign;
import torretra.kubig25.uskywars.utils.LocationUtil;
import torretra.kubig25.uskywars.utils.Utils;

public class GameSignsManager {

	private static GameSignsManager manager;

	/**
	 * Keyed by Location, so registering a second game at the same location replaces the earlier
	 * sign.
	 */
	private HashMap<Location, GameSign> gameSigns = new HashMap<>();

	public static GameSignsManager getManager() {
		if (manager == null) {
			manager = new GameSignsManager();
		}
		return manager;
	}

	public void create() {
		// The folder is created when absent, and the check after that returns early if it still
		// isn't a directory.
		File games = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", 1277613472));
		if (!games.exists()) {
			games.mkdirs();
		}
		if (!games.exists() || !games.isDirectory()) {
			return;
		}
		for (File gamesFile : games.listFiles()) {
			FileConfiguration config = YamlConfiguration.loadConfiguration(gamesFile);
			// Files without the sign key are skipped without logging anything.
			if (!config.isSet(StringDecoder.decode("", 1206816919))) {
				continue;
			}
			// The game name is the file name with a decoded pattern replaced by a decoded string.
			Game game = GamesManager.getManager()
					.getByName(gamesFile.getName().replaceAll(StringDecoder.decode("", 464443735), StringDecoder.decode("", -2070275312)));
			Location location = LocationUtil.getUtils().getLocation(config.getString(StringDecoder.decode("", 234563136)));
			try {
				// Either lookup may yield null, and the file is then silently ignored.
				if (location != null && game != null) {
					this.gameSigns.put(location, new GameSign(location, game));
				}
			} catch (Exception e) {
				Utils.getUtils().log(true, new StringBuilder(StringDecoder.decode("", 327292753)).append(e.getMessage()).toString());
			}
		}
	}

	public void register(Location location, Game game) {
		try {
			if (location != null && game != null) {
				this.gameSigns.put(location, new GameSign(location, game));
			}
		} catch (Exception e) {
			Utils.getUtils().log(true, new StringBuilder(StringDecoder.decode("", -721367493)).append(e.getMessage()).toString());
		}
	}

	public void unregister(Location location) {
		try {
			if (location != null) {
				gameSigns.remove(location);
			}
		} catch (Exception e) {
			Utils.getUtils().log(true, new StringBuilder(StringDecoder.decode("", 386256169)).append(e.getMessage()).toString());
		}
	}

	/**
	 * Returns the live map, so changes made by callers affect the manager's own signs.
	 */
	public HashMap<Location, GameSign> getGameSigns() {
		return gameSigns;
	}

	public Collection<GameSign> getGameSign() {
		return gameSigns.values();
	}

}
