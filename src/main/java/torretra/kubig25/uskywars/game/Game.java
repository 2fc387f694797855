/*
 * Runs one map's match from maps/<name>.yml in the plugin data folder. The constructor or onEnable
 * reads teams, maximum and enabled, then parses the waiting spawn, spectator point, bounds and
 * team spawns, and players come in through onPlayerJoin. onSecond, called once a second, moves
 * gameState from WAITING through STARTING and PREGAME to PLAYING. checkWin, called after a death
 * or a quit, switches to ENDING, and when the ENDING countdown runs out every player goes back to
 * the lobby, the counters are reset and the locations are parsed again for the next round. Each
 * player is held both in gamePlayers and in the members of one GameTeam, and join and quit update
 * both lists.
 */
package torretra.kubig25.uskywars.game;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.player.PlayerTeleportEvent;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.api.WinDanceAPI;
import torretra.kubig25.uskywars.controller.BoardController;
import torretra.kubig25.uskywars.controller.WorldsController;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.game.enums.GameMode;
import torretra.kubig25.uskywars.game.enums.GameState;
import torretra.kubig25.uskywars.game.events.GameBorder;
import torretra.kubig25.uskywars.game.events.GameDragon;
import torretra.kubig25.uskywars.game.events.GameEvents;
import torretra.kubig25.uskywars.game.events.GameRefill;
import torretra.kubig25.uskywars.game.events.GameTNTRain;
import torretra.kubig25.uskywars.manager.BoxsManager;
import torretra.kubig25.uskywars.manager.DancesManager;
import torretra.kubig25.uskywars.manager.KitsManager;
import torretra.kubig25.uskywars.utils.LocationUtil;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;
import torretra.kubig25.uskywars.utils.base.GameBox;
import torretra.kubig25.uskywars.utils.base.GameKit;

public class Game {

	private String name;
	private File file;
	private FileConfiguration storage;
	/**
	 * Number of teams; maximum divided by it gives the per-team capacity used by onPlayerJoin and
	 * getGameMode.
	 */
	private int teams;
	private int maximum;
	private boolean enabled;
	private GameState gameState = GameState.WAITING;
	private Location waitingSpawn;
	/**
	 * After parse, boundsFirst holds the smallest x, y and z and boundsSecond holds the largest.
	 */
	private Location boundsFirst;
	private Location boundsSecond;
	private Location spectator;
	private List<GameTeam> gameTeams = Lists.newArrayList();
	private List<GamePlayer> gamePlayers = Lists.newArrayList();
	/**
	 * Emptied by reset; this class only hands it out through getOpenChests.
	 */
	private List<Location> openChests = Lists.newArrayList();
	/**
	 * Sorted by priority in onPlaying; only the first entry counts down at a time.
	 */
	private List<GameEvents> gameEvents = Lists.newArrayList();
	/**
	 * Holds the cage built for each team in onPregame, so that onPlaying can remove it at the same
	 * spawn, in the same direction and as the same variant.
	 */
	private Map<GameTeam, GameBox> gameBoxs = new HashMap<>();
	/**
	 * Seconds left in the STARTING countdown; reset and a cancelled countdown load it again from
	 * the game settings.
	 */
	private int starting = Settings.getGameSettings().getInt("starting");
	/**
	 * Seconds spent in PREGAME, inside the cages, before the match starts.
	 */
	private int openBox = Settings.getGameSettings().getInt("open-box");
	/**
	 * Seconds left in ENDING; checkWin sets it.
	 */
	private int ending;
	/**
	 * Null until PLAYING starts; it then holds the voted loot text, and "refill" after the refill
	 * event has run.
	 */
	private String chestMode;

	public Game(String name) {
		this.name = name;
		this.file = new File(SkyWars.getSkywars().getDataFolder(), "maps/" + name + ".yml");
		// The map file is read first, so that enabled is known; a disabled map registers no world
		// and keeps null locations until onEnable.
		read();
		if (this.enabled) {
			WorldsController.getController().registerWorld(name);
			parse();
		}
	}

	private void read() {
		// Bukkit's loadConfiguration gives an empty configuration for a file that is missing, so
		// teams and maximum read as 0 and enabled reads as false.
		this.storage = YamlConfiguration.loadConfiguration(this.file);
		this.teams = this.storage.getInt("teams");
		this.maximum = this.storage.getInt("maximum");
		this.enabled = this.storage.getBoolean("enabled");
	}

	// Locations point at the loaded world, so they are parsed again each time the world is loaded
	private void parse() {
		LocationUtil util = LocationUtil.getUtils();
		this.waitingSpawn = util.getLocation(this.storage.getString("waiting.spawn"));
		this.spectator = util.getLocation(this.storage.getString("spectator"));
		Location first = util.getLocation(this.storage.getString("bounds.first"));
		Location second = util.getLocation(this.storage.getString("bounds.second"));
		// The corners are sorted axis by axis: first x 10 and second x -5 give boundsFirst x -5
		// and boundsSecond x 10, the order isWithinMap needs. If either corner is missing, the
		// bounds keep their old values.
		if (first != null && second != null) {
			this.boundsFirst = new Location(first.getWorld(), Math.min(first.getX(), second.getX()), Math.min(first.getY(), second.getY()), Math.min(first.getZ(), second.getZ()));
			this.boundsSecond = new Location(first.getWorld(), Math.max(first.getX(), second.getX()), Math.max(first.getY(), second.getY()), Math.max(first.getZ(), second.getZ()));
		}
		// Cleared so that parsing again after a round does not add a second set of teams.
		this.gameTeams.clear();
		for (String line : this.storage.getStringList("spawns")) {
			// The limit of 2 keeps everything after the first ';' as the location text. Teams are
			// named by their 1-based position, so the third spawns line becomes team "3".
			String[] spawn = line.split(";", 2);
			this.gameTeams.add(new GameTeam(String.valueOf(this.gameTeams.size() + 1), new GameSpawn(spawn[0], util.getLocation(spawn[1]))));
		}
	}

	public void onEnable() {
		// The file is read again so that edits made while the map was off count; enabled is then
		// forced on, whatever the file says.
		read();
		this.enabled = true;
		WorldsController.getController().registerWorld(this.name);
		parse();
	}

	public void onDisable() {
		// Players are sent to the lobby and the state is cleared before the world is unloaded.
		onGameShutdown();
		reset();
		this.enabled = false;
		WorldsController.getController().unloadWorld(this.name);
	}

	public void onGameShutdown() {
		// A copy is iterated, so calls inside the loop that change gamePlayers cannot break the
		// iteration. Team member lists are left alone here; reset empties them.
		for (GamePlayer gamePlayer : Lists.newArrayList(this.gamePlayers)) {
			gamePlayer.setGame(null);
			gamePlayer.setDead(false);
			gamePlayer.setPlayerLobby();
		}
		this.gamePlayers.clear();
	}

	public boolean onPlayerJoin(GamePlayer gamePlayer) {
		if (gamePlayer.isPlaying()) {
			gamePlayer.sendMessage(true, Settings.getMessages().getString("already-playing"));
			return false;
		}
		// Only WAITING and STARTING accept players, so a countdown that is already running can
		// still be joined.
		if (!this.enabled || (this.gameState != GameState.WAITING && this.gameState != GameState.STARTING)) {
			gamePlayer.sendMessage(true, Settings.getMessages().getString("game-unavailable"));
			return false;
		}
		GameTeam gameTeam = null;
		// Picks the emptiest team that still has room, and the first of them on a tie. With
		// maximum 8 and 4 teams each team holds 2, so member counts 2,1,0,1 pick the third team.
		for (GameTeam team : this.gameTeams) {
			if (team.getMembers().size() < this.maximum / this.teams && (gameTeam == null || team.getMembers().size() < gameTeam.getMembers().size())) {
				gameTeam = team;
			}
		}
		// The game is full when the total has reached maximum or when no team has room.
		if (this.gamePlayers.size() >= this.maximum || gameTeam == null) {
			gamePlayer.sendMessage(true, Settings.getMessages().getString("game-full"));
			return false;
		}
		this.gamePlayers.add(gamePlayer);
		gameTeam.getMembers().add(gamePlayer);
		gamePlayer.setGame(this);
		gamePlayer.teleport(this.waitingSpawn, PlayerTeleportEvent.TeleportCause.PLUGIN);
		gamePlayer.setStateDefault();
		gamePlayer.giveItem(true);
		BoardController.getController().setGame(gamePlayer);
		// The player was added before this, so <count> already includes them, and they get the
		// message with <player> filled in.
		tell("player-joined", gamePlayer);
		return true;
	}

	public void onPlayerQuit(GamePlayer gamePlayer) {
		if (getTeam(gamePlayer) != null) {
			getTeam(gamePlayer).getMembers().remove(gamePlayer);
		}
		this.gamePlayers.remove(gamePlayer);
		gamePlayer.setGame(null);
		gamePlayer.setDead(false);
		gamePlayer.setPlayerLobby();
		tell("player-left", gamePlayer);
		// The leaver was removed from the lists first, so a quit can leave a single team alive and
		// end the match; outside PREGAME and PLAYING this does nothing.
		checkWin();
	}

	// One step a second (SyncTask): the countdowns, the cages, the events and the return to the lobby
	public void onSecond() {
		if (!this.enabled) {
			return;
		}
		int minimum = Settings.getGameSettings().getInt("minimum-players");
		switch (this.gameState) {
		case WAITING:
			// Reaching the minimum starts the countdown on this tick; dropping below it during
			// STARTING cancels the countdown and restores its full length.
			if (this.gamePlayers.size() >= minimum) {
				this.gameState = GameState.STARTING;
			}
			break;
		case STARTING:
			if (this.gamePlayers.size() < minimum) {
				this.gameState = GameState.WAITING;
				this.starting = Settings.getGameSettings().getInt("starting");
				tell("countdown-cancelled", null);
			} else if (this.starting <= 0) {
				onPregame();
			} else {
				// With starting at 30, "game-starting" is sent at 30, 20, 10, 5, 4, 3, 2 and 1,
				// and the tick after the count reaches 0 calls onPregame.
				if (this.starting % 10 == 0 || this.starting <= 5) {
					tell("game-starting", null);
				}
				this.starting--;
			}
			break;
		case PREGAME:
			// With openBox at 5, "cages-opening" is sent at 5 down to 1, and the sixth tick opens
			// the cages.
			if (this.openBox <= 0) {
				onPlaying();
			} else {
				tell("cages-opening", null);
				this.openBox--;
			}
			break;
		case PLAYING:
			// Only the first event, the one with the lowest priority value, ticks: repeat runs
			// every second, and when its seconds reach 0 it is removed and run, so the next event
			// starts counting on the following tick.
			GameEvents gameEvent = getGameEventPriority();
			if (gameEvent != null) {
				gameEvent.repeat(this);
				gameEvent.setSeconds(gameEvent.getSeconds() - 1);
				if (gameEvent.getSeconds() <= 0) {
					this.gameEvents.remove(gameEvent);
					gameEvent.run(this);
					if (gameEvent instanceof GameRefill) {
						this.chestMode = "refill";
					}
				}
			}
			break;
		case ENDING:
			// Decremented before the test, so an ending of 10 shuts the round down on the tenth
			// tick.
			if (--this.ending <= 0) {
				onGameShutdown();
				reset();
				// The world is registered again before parse, so the new locations point at that
				// world.
				WorldsController.getController().registerWorld(this.name);
				parse();
			}
			break;
		}
	}

	private void onPregame() {
		this.gameState = GameState.PREGAME;
		// Chooses which of the cage's two structures, solo or team, is built.
		String type = getGameMode() == GameMode.SOLO ? "solo" : "team";
		for (GameTeam team : this.gameTeams) {
			// Empty teams get no cage and no teleport.
			if (team.getMembers().isEmpty()) {
				continue;
			}
			// A team's cage is the one chosen by its first member, or else the box named in
			// defaults.box.
			GameBox gameBox = team.getMembers().get(0).getGameBox();
			if (gameBox == null) {
				gameBox = BoxsManager.getManager().getByName(Settings.getGameSettings().getString("defaults.box"));
			}
			gameBox.create(team.getGameSpawn().getLocation(), team.getGameSpawn().getDirection(), type);
			this.gameBoxs.put(team, gameBox);
			for (GamePlayer gamePlayer : team.getMembers()) {
				gamePlayer.teleport(team.getGameSpawn().getLocation(), PlayerTeleportEvent.TeleportCause.PLUGIN);
				gamePlayer.setGamesPlayed(1);
			}
		}
	}

	private void onPlaying() {
		this.gameState = GameState.PLAYING;
		String type = getGameMode() == GameMode.SOLO ? "solo" : "team";
		// Each cage is removed with the same location, direction and type it was built with; the
		// map is then emptied.
		for (GameTeam team : this.gameBoxs.keySet()) {
			this.gameBoxs.get(team).destroy(team.getGameSpawn().getLocation(), team.getGameSpawn().getDirection(), type);
		}
		this.gameBoxs.clear();
		// getVote returns 1 to 3, so 1 is subtracted to get an array index: a vote of 2 picks
		// "chest-normal". Health 1, 2 and 3 give 10, 20 and 40 half-hearts.
		this.chestMode = Settings.getMessages().getString(new String[] {"chest-basic", "chest-normal", "chest-insane"}[getVote(GamePlayer::getChest, 2) - 1]);
		double health = new double[] {10, 20, 40}[getVote(GamePlayer::getHealth, 2) - 1];
		World world = Bukkit.getWorld(this.name);
		// Time options 1 to 3 set 1000, 12000 and 18000 ticks; with no votes option 1 wins.
		world.setTime(new long[] {1000, 12000, 18000}[getVote(GamePlayer::getTime, 1) - 1]);
		// Weather 1 is clear, 2 is a storm, and 3 is a storm with thunder.
		int weather = getVote(GamePlayer::getWeather, 1);
		world.setStorm(weather > 1);
		world.setThundering(weather > 2);
		for (GamePlayer gamePlayer : this.gamePlayers) {
			gamePlayer.removeItem(true);
			gamePlayer.setGameMode("SURVIVAL");
			gamePlayer.getPlayer().setMaxHealth(health);
			gamePlayer.getPlayer().setHealth(health);
			GameKit gameKit = gamePlayer.getGameKit();
			if (gameKit == null) {
				// If the default kit name is not found either, the player gets no kit.
				gameKit = KitsManager.getManager().getByName(Settings.getGameSettings().getString("defaults.kit"));
			}
			if (gameKit != null) {
				gameKit.give(gamePlayer);
			}
		}
		// The refill is always added; the voted event is 1 border, 2 dragon, and 3 (or anything
		// else) TNT rain. Sorting in ascending priority order decides which event counts down
		// first.
		this.gameEvents.add(new GameRefill());
		int event = getVote(GamePlayer::getEvent, 1);
		this.gameEvents.add(event == 1 ? new GameBorder() : event == 2 ? new GameDragon() : new GameTNTRain());
		this.gameEvents.sort((first, second) -> first.getPriority() - second.getPriority());
		tell("game-started", null);
	}

	// The option with the most votes (1-3); the fallback wins a tie with it
	private int getVote(ToIntFunction<GamePlayer> vote, int fallback) {
		// Index 0 stays unused, and votes outside 1 to 3 are ignored.
		int[] votes = new int[4];
		for (GamePlayer gamePlayer : this.gamePlayers) {
			int option = vote.applyAsInt(gamePlayer);
			if (option >= 1 && option <= 3) {
				votes[option]++;
			}
		}
		// Another option replaces the current best only with strictly more votes. With fallback 2
		// and votes 1:1, 2:1, 3:0, option 1 only ties, so 2 is returned.
		int best = fallback;
		for (int option = 1; option <= 3; option++) {
			if (votes[option] > votes[best]) {
				best = option;
			}
		}
		return best;
	}

	// Ends the game when one team (or none) is left alive
	public void checkWin() {
		if (this.gameState != GameState.PREGAME && this.gameState != GameState.PLAYING) {
			return;
		}
		GameTeam winner = null;
		for (GameTeam team : this.gameTeams) {
			for (GamePlayer gamePlayer : team.getMembers()) {
				if (!gamePlayer.isDead()) {
					// As soon as living players are found in two different teams the match goes
					// on.
					if (winner != null && winner != team) {
						return;
					}
					winner = team;
				}
			}
		}
		// Reached when every living player is in one team, or when nobody is alive.
		this.gameState = GameState.ENDING;
		this.ending = Settings.getGameSettings().getInt("ending");
		// With no survivor the ENDING countdown still runs, but no titles, messages or rewards are
		// given.
		if (winner == null) {
			return;
		}
		StringBuilder names = new StringBuilder();
		for (GamePlayer gamePlayer : winner.getMembers()) {
			// Winner names are joined with ", " and fill <player> in the lose subtitle and the
			// game-won message.
			names.append(names.length() == 0 ? "" : ", ").append(gamePlayer.getName());
		}
		// Losers are every player in the game who is not a winner, dead players included.
		List<GamePlayer> losers = Lists.newArrayList(this.gamePlayers);
		losers.removeAll(winner.getMembers());
		playTitle(winner.getMembers(), Settings.getMessages().getString("win-title"), Settings.getMessages().getString("win-subtitle"));
		playTitle(losers, Settings.getMessages().getString("lose-title"), Settings.getMessages().getString("lose-subtitle").replace("<player>", names));
		for (GamePlayer gamePlayer : this.gamePlayers) {
			gamePlayer.sendMessage(true, Settings.getMessages().getString("game-won").replace("<player>", names).replace("<map>", this.name));
		}
		for (GamePlayer gamePlayer : winner.getMembers()) {
			gamePlayer.setGamesWon(1);
			WinDanceAPI winDance = gamePlayer.getWinDance();
			if (winDance == null) {
				winDance = DancesManager.getManager().getByName(Settings.getGameSettings().getString("defaults.dance"));
			}
			if (winDance != null) {
				winDance.play(gamePlayer);
			}
		}
	}

	private void reset() {
		// Sets back everything one round changes, team members included, but not the parsed
		// locations or the gamePlayers list.
		this.gameState = GameState.WAITING;
		this.starting = Settings.getGameSettings().getInt("starting");
		this.openBox = Settings.getGameSettings().getInt("open-box");
		this.chestMode = null;
		this.gameEvents.clear();
		this.gameBoxs.clear();
		this.openChests.clear();
		for (GameTeam team : this.gameTeams) {
			team.getMembers().clear();
		}
	}

	// Tells every player of the game a message of messages.yml, with the player, the count and the countdowns
	private void tell(String key, GamePlayer gamePlayer) {
		// <time> shows openBox during PREGAME and the start countdown otherwise.
		String text = Settings.getMessages().getString(key).replace("<count>", this.gamePlayers.size() + "").replace("<maximum>", this.maximum + "")
				.replace("<time>", (this.gameState == GameState.PREGAME ? this.openBox : this.starting) + "");
		if (gamePlayer != null) {
			text = text.replace("<player>", gamePlayer.getName());
			gamePlayer.sendMessage(true, text);
		}
		// The named player already got the text above, so they are skipped here and receive it
		// only once.
		for (GamePlayer other : this.gamePlayers) {
			if (other != gamePlayer) {
				other.sendMessage(true, text);
			}
		}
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
		// Team mode needs more than one player per team: maximum 24 with 12 teams gives 2 (TEAM),
		// and maximum 12 with 12 teams gives 1 (SOLO); 0 teams counts as SOLO.
		return this.teams > 0 && this.maximum / this.teams > 1 ? GameMode.TEAM : GameMode.SOLO;
	}

	public GameState getGameState() {
		return this.gameState;
	}

	public List<GamePlayer> getGamePlayers() {
		return this.gamePlayers;
	}

	public List<GamePlayer> getAlive() {
		// Returns a new list on each call, holding the players not marked dead.
		List<GamePlayer> alive = Lists.newArrayList();
		for (GamePlayer gamePlayer : this.gamePlayers) {
			if (!gamePlayer.isDead()) {
				alive.add(gamePlayer);
			}
		}
		return alive;
	}

	public int getStarting() {
		return this.starting;
	}

	public int getOpenBox() {
		return this.openBox;
	}

	public GameEvents getGameEventPriority() {
		return this.gameEvents.isEmpty() ? null : this.gameEvents.get(0);
	}

	// The voted chest loot (the messages text of chest-basic, chest-normal or chest-insane), "refill" once the refill ran
	public String getChestMode() {
		return this.chestMode;
	}

	/**
	 * Returns the first team whose members contain the player, or null when none does.
	 */
	public GameTeam getTeam(GamePlayer gamePlayer) {
		for (GameTeam team : this.gameTeams) {
			if (team.getMembers().contains(gamePlayer)) {
				return team;
			}
		}
		return null;
	}

	public boolean isWithinMap(Location location) {
		// Inclusive on block coordinates, and the world has to be the same object as the bounds
		// world.
		return location.getWorld() == this.boundsFirst.getWorld()
				&& location.getBlockX() >= this.boundsFirst.getBlockX() && location.getBlockX() <= this.boundsSecond.getBlockX()
				&& location.getBlockY() >= this.boundsFirst.getBlockY() && location.getBlockY() <= this.boundsSecond.getBlockY()
				&& location.getBlockZ() >= this.boundsFirst.getBlockZ() && location.getBlockZ() <= this.boundsSecond.getBlockZ();
	}

	public void playTitle(List<GamePlayer> players, String title, String subtitle) {
		for (GamePlayer gamePlayer : players) {
			// '&' colour codes are translated before each title is shown.
			Utils.getUtils().playTitle(gamePlayer.getPlayer(), 10, 60, 10, ChatColor.translateAlternateColorCodes('&', title), ChatColor.translateAlternateColorCodes('&', subtitle));
		}
	}

	public void playSound(List<GamePlayer> players, String sound) {
		for (GamePlayer gamePlayer : players) {
			// The sound plays at each player's own location, at volume and pitch 1.
			Utils.getUtils().playSound(gamePlayer.getPlayer(), gamePlayer.getLocation(), sound, 1F, 1F);
		}
	}

	public List<Location> getOpenChests() {
		return this.openChests;
	}
}
