package torretra.kubig25.uskywars.controller;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.config.MainConfig;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.manager.GamesManager;
import torretra.kubig25.uskywars.utils.FileUtils;
import torretra.kubig25.uskywars.utils.LocationUtil;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class MapsController {
	
	private static MapsController controller;
	
	public static MapsController getController() {
		if(controller == null) {
			controller = new MapsController();
		}
		return controller;
	}
	
	/**
	 * Create a map and teleport the player into its world.
	 * 
	 * @param   gamePlayer
	 *          The player that created the map.
	 * @param   name
	 *          The name of the map.
	 * @param   team_amount
	 *          The amount of teams.
	 * @return  False if an error occurred while creating the file.
	 */
	public boolean createMap(GamePlayer gamePlayer, String name, int team_amount) {
		World world_check = SkyWars.getSkywars().getServer().getWorld(name);
		if(world_check != null) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1243484677)));
			return true;
		}
		File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", 164653882) + name + StringDecoder.decode("", -428422403));
		if(file.exists()) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 322730271)));
			return true;
		}
		try {
			if(file.exists()) { return false; }
			file.createNewFile();
			FileConfiguration config = YamlConfiguration.loadConfiguration(file);
			config.set(StringDecoder.decode("", 1159169765), team_amount);
			config.set(StringDecoder.decode("", -1157133609), (2 * team_amount));
			config.set(StringDecoder.decode("", -1957083452), false);
			this.saveConfig(file, config);
			World world = WorldsController.getController().createEmptyWorld(name, true);
			gamePlayer.getPlayer().teleport(new Location(world, 0, 20, 0));
			gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 408388996)).replace(StringDecoder.decode("", 1861618792), name));
			return true;
		} catch (IOException ex) {
			Utils.getUtils().log(true, StringDecoder.decode("", -219016733) + ex.getMessage());
			return false;
		}
	}
	
	/**
	 * Sets the waiting spawn of a map.
	 * 
	 * @param   gamePlayer
	 *          The player that set the spawn.
	 * @param   name
	 *          The name of the map.
	 * @param   location
	 *          The location of the spawn.
	 * @return  True if something failed.
	 */
	public boolean setWaitingSpawn(GamePlayer gamePlayer, String name, Location location) {
		File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", 1117377676) + name + StringDecoder.decode("", 875833475));
		if(!file.exists()) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 2008512765)));
			return true;
		}
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set(StringDecoder.decode("", 1647956698), LocationUtil.getUtils().toLocation(location));
		this.saveConfig(file, config);
		gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 1141778267)).replace(StringDecoder.decode("", -989672309), name));
		return false;
	}
	
	/**
	 * Sets the waiting bounds.
	 * 
	 * @param   gamePlayer
	 *          The player that set the bound.
	 * @param   name
	 *          The name of the map.
	 * @param   bounds
	 *          The bound name.
	 * @param   location
	 *          The location of the bound.
	 * @return  True if something failed.
	 */
	public boolean setWaitingBounds(GamePlayer gamePlayer, String name, String bounds, Location location) {
		File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", -352023379) + name + StringDecoder.decode("", 610000325));
		if(!file.exists()) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1110498893)));
			return true;
		}
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set(StringDecoder.decode("", -1245821528) + bounds, LocationUtil.getUtils().toLocation(location));
		this.saveConfig(file, config);
		gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 1129200244)).replace(StringDecoder.decode("", 1678821122), name).replace(StringDecoder.decode("", 1832062033), bounds));
		return false;
	}
	
	/**
	 * Add spawns to a specific map.
	 * 
	 * @param   gamePlayer
	 *          The player that add the spawns.
	 * @param   name
	 *          The name of the map.
	 * @param   direction
	 *          The direction of the spawn.
	 * @param   location
	 *          The location of the spawns.
	 * @return  True if something failed.
	 */
	public boolean addSpawns(GamePlayer gamePlayer, String name, String direction, Location location) {
		File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", 1952419396) + name + StringDecoder.decode("", -1753774211));
		if(!file.exists()) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1193404706)));
			return true;
		}
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		List<String> locations = config.getStringList(StringDecoder.decode("", -790118386));
		locations.add(LocationUtil.getUtils().toGameSpawn(direction, location));
		config.set(StringDecoder.decode("", -446645229), locations);
		this.saveConfig(file, config);
		gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 989016912)).replace(StringDecoder.decode("", 319882190), name).replace(StringDecoder.decode("", 1249238748), "" + locations.size()));
		return false;
	}
	
	/**
	 * Deletes the last spawn.
	 * 
	 * @param   gamePlayer
	 *          The player that removed the spawn.
	 * @param   name
	 *          The name of the map.
	 * @return  True if something failed.
	 */
	public boolean removeSpawns(GamePlayer gamePlayer, String name) {
		File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", -1438447894) + name + StringDecoder.decode("", -2055505332));
		if(!file.exists()) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1229317323)));
			return true;
		}
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		List<String> locations = config.getStringList(StringDecoder.decode("", 1753604242));
		if(locations.isEmpty()) { return true; }
		locations.remove(locations.get(locations.size() - 1));
		config.set(StringDecoder.decode("", 1739805382), locations);
		this.saveConfig(file, config);
		gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", -854149972)).replace(StringDecoder.decode("", 306833000), name).replace(StringDecoder.decode("", -1842077843), "" + locations.size()));
		return false;
	}

	/**
	 * Sets the spectator spawn.
	 * 
	 * @param   gamePlayer
	 *          The player that set the spawn.
	 * @param   name
	 *          The name of the map.
	 * @param   location
	 *          The location of the spawn.
	 * @return  True if something failed.
	 */
	public boolean setSpectator(GamePlayer gamePlayer, String name, Location location) {
		File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", -1835632362) + name + StringDecoder.decode("", -760073338));
		if(!file.exists()) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1725043319)));
			return true;
		}
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set(StringDecoder.decode("", -914787855), LocationUtil.getUtils().toLocation(location));
		this.saveConfig(file, config);
		gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 1784527105)).replace(StringDecoder.decode("", -835595360), name));
		return false;
	}

	/**
	 * Sets a bounds of the map.
	 * 
	 * @param   gamePlayer
	 *          The player that set the bound.
	 * @param   name
	 *          The name of the map.
	 * @param   bounds
	 *          The bounds.
	 * @param   location
	 *          The location of the bound.
	 * @return  True if something failed.
	 */
	public boolean setBoundsMap(GamePlayer gamePlayer, String name, String bounds, Location location) {
		File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", 304731456) + name + StringDecoder.decode("", -1325753692));
		if(!file.exists()) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1583348710)));
			return true;
		}
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set(StringDecoder.decode("", 1891596795) + bounds, LocationUtil.getUtils().toLocation(location));
		this.saveConfig(file, config);
		gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 733488621)).replace(StringDecoder.decode("", -523069814), name).replace(StringDecoder.decode("", -1862209334), bounds));
		return false;
	}

	/**
	 * Save the map to file.
	 * 
	 * @param   gamePlayer
	 *          The player that saved the map.
	 * @param   name
	 *          The name of the map.
	 * @return  False if the world of the map is not loaded.
	 */
	public boolean saveMap(GamePlayer gamePlayer, String name) {
		File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", -1203480222) + name + StringDecoder.decode("", -1960573887));
		if(!file.exists()) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1946403510)));
			return true;
		}
		if(!this.isValids(name)) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1627109906)));
			return true;
		}
		for(World loaded : SkyWars.getSkywars().getServer().getWorlds()) {
			if(loaded.getName().equalsIgnoreCase(name)) {
				World world = SkyWars.getSkywars().getServer().getWorld(name);
				for(Player player : world.getPlayers()) {
					player.teleport(MainConfig.getLobbySpawn(), PlayerTeleportEvent.TeleportCause.PLUGIN);
				}
				world.save();
				WorldsController.getController().save(name);
				gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", -718039195)).replace(StringDecoder.decode("", 746120322), name));
				return true;
			}
		}
		return false;
	}

	/**
	 * Enable a specific map so players can join and play.
	 * 
	 * @param   gamePlayer
	 *          The player that enabled the map.
	 * @param   name
	 *          The name of the map.
	 * @return  True if something failed.
	 */
	public boolean enableMap(GamePlayer gamePlayer, String name) {
		File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", -709121618) + name + StringDecoder.decode("", 1355094798));
		if(!file.exists()) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1308354536)));
			return true;
		}
		if(!this.isValids(name)) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1163207767)));
			return true;
		}
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		if(config.getBoolean(StringDecoder.decode("", -998201109))) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1602988410)));
			return true;
		}
		config.set(StringDecoder.decode("", -912379249), true);
		this.saveConfig(file, config);
		GamesManager.getManager().register(name);
		gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", -1538066972)));
		return false;
	}

	/**
	 * Disable a specific map.
	 * 
	 * @param   gamePlayer
	 *          The player that disabled the map.
	 * @param   name
	 *          The name of the map.
	 * @return  True if something failed.
	 */
	public boolean disableMap(GamePlayer gamePlayer, String name) {
		File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", -895344320) + name + StringDecoder.decode("", 889979289));
		if(!file.exists()) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1019166172)));
			return true;
		}
		if(!this.isValids(name)) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1263065042)));
			return true;
		}
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		if(!config.getBoolean(StringDecoder.decode("", -87108232))) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1879161538)));
			return true;
		}
		config.set(StringDecoder.decode("", 1111966807), false);
		this.saveConfig(file, config);
		GamesManager.getManager().unregister(name);
		gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 1769279012)));
		return false;
	}

	/**
	 * Delete a specific map.
	 * 
	 * @param   gamePlayer
	 *          The player that delete the map.
	 * @param   name
	 *          The name of the map.
	 * @return  False if the map is enabled.
	 */
	public boolean deleteMap(GamePlayer gamePlayer, String name) {
		File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", 654657787) + name + StringDecoder.decode("", 750763083));
		if(!file.exists()) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 706669242)));
			return true;
		}
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		if(!config.getBoolean(StringDecoder.decode("", -1911488384))) {
			FileUtils.getUtils().delete(file);
			GamesManager.getManager().getGamesList().remove(GamesManager.getManager().getByName(name));
			gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 1441384719)).replace(StringDecoder.decode("", 1920115419), name));
			return true;
		}
		return false;
	}

	/**
	 * Edit a specific map.
	 * 
	 * @param   gamePlayer
	 *          The player that edit the map.
	 * @param   name
	 *          The name of the map.
	 * @return  False if the map is enabled.
	 */
	public boolean editMap(GamePlayer gamePlayer, String name) {
		File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", 1521724936) + name + StringDecoder.decode("", 1504452946));
		if(!file.exists()) {
			gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 866163766)));
			return true;
		}
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		if(!config.getBoolean(StringDecoder.decode("", -7717832))) {
			World world = Bukkit.getWorld(name);
			if(world == null) {
				WorldsController.getController().registerWorld(name);
				world = WorldsController.getController().loadWorld(name);
			}
			gamePlayer.getPlayer().teleport(new Location(world, 0, 20, 0));
			gamePlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 1559979856)).replace(StringDecoder.decode("", 22513757), name));
			return true;
		}
		return false;
	}

	/**
	 * Check if the map is valid or not.
	 * 
	 * @param   name
	 *          The name of the map.
	 * @return  True if the map file exists and all required settings are set.
	 */
	public boolean isValids(String name) {
		File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", -349966243) + name + StringDecoder.decode("", 2028523293));
		if(!file.exists()) {
			return false;
		}
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		if(config.isSet(StringDecoder.decode("", -893451394)) && config.isSet(StringDecoder.decode("", 1709121633)) && config.isSet(StringDecoder.decode("", 948400634)) && config.isSet(StringDecoder.decode("", 1115112543)) && config.isSet(StringDecoder.decode("", -610817353)) && config.isSet(StringDecoder.decode("", 1154709458)) && config.isSet(StringDecoder.decode("", 161303933)) && config.isSet(StringDecoder.decode("", -2055039372)) && config.isSet(StringDecoder.decode("", 412082755)) && config.isSet(StringDecoder.decode("", 1571917215))) { return true; }
		return false;
	}

	/**
	 * Saves the configuration to the file, logging any error.
	 * 
	 * @param   file
	 *          The file location.
	 * @param   config
	 *          The file configuration.
	 */
	public void saveConfig(File file, FileConfiguration config) {
		try {
			config.save(file);
		} catch (IOException ex) {
			Utils.getUtils().log(true, StringDecoder.decode("", 1613598541) + ex.getMessage());
		}
	}
}
