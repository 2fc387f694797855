package torretra.kubig25.uskywars.game;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.controller.WorldsController;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.game.enums.GameMode;
import torretra.kubig25.uskywars.game.enums.GameState;
import torretra.kubig25.uskywars.game.events.GameEvents;
import torretra.kubig25.uskywars.utils.LocationUtil;

public class Game {

	private String name;
	private File file;
	private FileConfiguration storage;
	private int teams;
	private int maximum;
	private boolean enabled;
	private GameState gameState = GameState.WAITING;
	private Location waitingSpawn;
	private Location waitingFirst;
	private Location waitingSecond;
	private Location boundsFirst;
	private Location boundsSecond;
	private Location spectator;
	private List<GameTeam> gameTeams = Lists.newArrayList();
	private List<GamePlayer> gamePlayers = Lists.newArrayList();
	private List<Location> openChests = Lists.newArrayList();

	public Game(String name) {
		this.name = name;
		this.file = new File(SkyWars.getSkywars().getDataFolder(), "maps/" + name + ".yml");
		read();
		if (this.enabled) {
			WorldsController.getController().registerWorld(name);
			parse();
		}
	}

	private void read() {
		this.storage = YamlConfiguration.loadConfiguration(this.file);
		this.teams = this.storage.getInt("teams");
		this.maximum = this.storage.getInt("maximum");
		this.enabled = this.storage.getBoolean("enabled");
	}

	// Locations point at the loaded world, so they are parsed again each time the world is loaded
	private void parse() {
		LocationUtil util = LocationUtil.getUtils();
		this.waitingSpawn = util.getLocation(this.storage.getString("waiting.spawn"));
		this.waitingFirst = util.getLocation(this.storage.getString("waiting.bounds.first"));
		this.waitingSecond = util.getLocation(this.storage.getString("waiting.bounds.second"));
		this.spectator = util.getLocation(this.storage.getString("spectator"));
		Location first = util.getLocation(this.storage.getString("bounds.first"));
		Location second = util.getLocation(this.storage.getString("bounds.second"));
		if (first != null && second != null) {
			this.boundsFirst = new Location(first.getWorld(), Math.min(first.getX(), second.getX()), Math.min(first.getY(), second.getY()), Math.min(first.getZ(), second.getZ()));
			this.boundsSecond = new Location(first.getWorld(), Math.max(first.getX(), second.getX()), Math.max(first.getY(), second.getY()), Math.max(first.getZ(), second.getZ()));
		}
		this.gameTeams.clear();
		for (String line : this.storage.getStringList("spawns")) {
			String[] spawn = line.split(";", 2);
			this.gameTeams.add(new GameTeam(String.valueOf(this.gameTeams.size() + 1), new GameSpawn(spawn[0], util.getLocation(spawn[1]))));
		}
	}

	public void onEnable() {
		read();
		this.enabled = true;
		WorldsController.getController().registerWorld(this.name);
		parse();
	}

	public void onDisable() {
		for (GamePlayer gamePlayer : Lists.newArrayList(this.gamePlayers)) {
			onPlayerQuit(gamePlayer);
		}
		this.enabled = false;
		WorldsController.getController().unloadWorld(this.name);
	}

	public void onGameShutdown() {
	}

	public void onPlayerQuit(GamePlayer gamePlayer) {
	}

	public String getName() {
		return this.name;
	}

	public File getFile() {
		return this.file;
	}

	public FileConfiguration getStorage() {
		return this.storage;
	}

	public int getMaximum() {
		return this.maximum;
	}

	public Location getSpectator() {
		return this.spectator;
	}

	public Location getBoundsMap(String corner) {
		if (corner.equals("first")) {
			return this.boundsFirst;
		}
		if (corner.equals("second")) {
			return this.boundsSecond;
		}
		return null;
	}

	public GameMode getGameMode() {
		return this.teams > 0 && this.maximum / this.teams > 1 ? GameMode.TEAM : GameMode.SOLO;
	}

	public GameState getGameState() {
		return this.gameState;
	}

	public List<GamePlayer> getGamePlayers() {
		return this.gamePlayers;
	}

	public List<GamePlayer> getAlive() {
		return Lists.newArrayList();
	}

	public int getStarting() {
		return 0;
	}

	public int getOpenBox() {
		return 0;
	}

	public GameEvents getGameEventPriority() {
		return null;
	}

	public GameTeam getTeam(GamePlayer gamePlayer) {
		return null;
	}

	public boolean isWithinMap(Location location) {
		return false;
	}

	public void playTitle(List<GamePlayer> players, String title, String subtitle) {
	}

	public void playSound(List<GamePlayer> players, String sound) {
	}

	public List<Location> getOpenChests() {
		return this.openChests;
	}
}
