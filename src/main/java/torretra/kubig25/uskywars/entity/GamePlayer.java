/*
 * Holds one player's session state and persistent statistics. Storage fills the stats in the
 * constructor and writes them back in save. Most stat setters add to the stored totals, while
 * per-game counters are overwritten and reset by setPlayerLobby. Owned cosmetics come from the
 * managers, filtered by Vault permissions, and the current Game decides isPlaying and the team.
 * The String constructor builds a record with no Player, so methods that use the Player need the
 * first constructor.
 */
package torretra.kubig25.uskywars.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.api.OreoBoard;
import torretra.kubig25.uskywars.api.WinDanceAPI;
import torretra.kubig25.uskywars.config.MainConfig;
import torretra.kubig25.uskywars.controller.BoardController;
import torretra.kubig25.uskywars.controller.PlayerController;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.party.PartyBukkit;
import torretra.kubig25.uskywars.game.Game;
import torretra.kubig25.uskywars.game.GameTeam;
import torretra.kubig25.uskywars.manager.BoxsManager;
import torretra.kubig25.uskywars.manager.DancesManager;
import torretra.kubig25.uskywars.manager.KitsManager;
import torretra.kubig25.uskywars.manager.PartyManager;
import torretra.kubig25.uskywars.manager.TrailsManager;
import torretra.kubig25.uskywars.storage.Storage;
import torretra.kubig25.uskywars.utils.CombatLog;
import torretra.kubig25.uskywars.utils.PlayerUtils;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;
import torretra.kubig25.uskywars.utils.base.GameBox;
import torretra.kubig25.uskywars.utils.base.GameItem;
import torretra.kubig25.uskywars.utils.base.GameKit;
import torretra.kubig25.uskywars.utils.base.GameTrail;
import torretra.kubig25.uskywars.utils.hook.VaultUtils;

public class GamePlayer {
    
    /**
     * Null for records built from a name alone.
     */
    private Player player;
    private String playerName;
    /**
     * Built on the first getHead call and reused afterwards.
     */
    private ItemStack head;
    /**
     * Persistent totals loaded and saved by Storage.
     */
    private int gamesPlayed;
    private int gamesWon;
    private int gameKills;
    private int kills;
    private int deaths;
    private int souls;
    private GameBox gameBox;
    private GameKit gameKit;
    private GameTrail gameTrail;
    private WinDanceAPI winDance;
    private OreoBoard oreboard;
    private Game game;
    /**
     * Per-game counters, all set back to 0 by setPlayerLobby.
     */
    private int chest;
    private int time;
    private int weather;
    private int event;
    private int health;
    /**
     * Created only by the Player constructor; it stays null for records built by name.
     */
    private CombatLog combatLog;
    private boolean dead;
    
    public GamePlayer(Player player) {
        this.player = player;
        this.playerName = player.getName();
        this.combatLog = new CombatLog(this);
        // Storage loads the saved stats into this object once the name and Player are set.
        Storage.get().load(this);
    }
    
    /**
     * Without a Player, getUniqueId, sendMessage, getLocation and teleport would throw
     * NullPointerException.
     */
    public GamePlayer(String playerName) {
        this.player = null;
        this.playerName = playerName;
        Storage.get().load(this);
    }
    
    public void save() {
        Storage.get().save(this);
    }
    
    public Player getPlayer() {
        return this.player;
    }
    
    public String getName() {
        return this.playerName;
    }
    
    public UUID getUniqueId() {
        return this.player.getUniqueId();
    }
    
    /**
     * The prefix defaults to a stored string. When perfix is true it is replaced by an entry from
     * the messages config, and '&' color codes are translated across the joined prefix and
     * message.
     */
    public void sendMessage(boolean perfix, String msg) {
        String prefix = StringDecoder.decode("", -2131536666);
        if(perfix) {
            prefix = Settings.getMessages().getString(StringDecoder.decode("", 97395322));
        }
        this.player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix+msg));
    }
    
    public Location getLocation() {
        return this.player.getLocation();
    }
    
    public void teleport(Location location, PlayerTeleportEvent.TeleportCause cause) {
        this.player.teleport(location, cause);
    }
    
    public ItemStack getHead() {
        // The material name depends on the server's legacy flag. The skull gets durability 3, its
        // owner is set to this name, and a stored prefix is added to the display name.
        if(this.head == null) {
            String material = StringDecoder.decode("", 331796716);
            if(!SkyWars.getNMS().isLegacy())
                material = StringDecoder.decode("", 1635828681);
            this.head = Utils.getUtils().createItem(material, 1, (short)3);
            SkullMeta meta = (SkullMeta) this.head.getItemMeta();
            meta.setOwner(this.getName());
            meta.setDisplayName(StringDecoder.decode("", -556966333) + this.getName());
            this.head.setItemMeta(meta);
        }
        return this.head;
    }
    
    public void setGameMode(String gameMode) {
        this.player.setGameMode(GameMode.valueOf(gameMode));
    }
    
    public void setStateDefault() {
        PlayerUtils.getUtils().setDefault(this.player);
    }

    public void setScoreboard(OreoBoard oreboard) {
        this.oreboard = oreboard;
    }
    
    public OreoBoard getScoreboard() {
        return this.oreboard;
    }
    
    public void giveItem(boolean waiting) {
        GameItem.getBase().giveMe(this, waiting);
    }
    
    public void removeItem(boolean waiting) {
        GameItem.getBase().removeMe(this, waiting);
    }
    
    /**
     * The balance is truncated by the int cast, so 12.9 reads as 12; the result is 0 when no
     * economy is hooked.
     */
    public int getScore() {
        if(VaultUtils.getUtils().getEconomy() != null) {
            return (int) VaultUtils.getUtils().getEconomy().getBalance(this.player);
        }
        return 0;
    }
    
    /**
     * A negative score withdraws its absolute value, so -5 withdraws 5; zero and positive values
     * are deposited.
     */
    public void setScore(int score) {
        if(VaultUtils.getUtils().getEconomy() != null) {
            if(score < 0) {
                VaultUtils.getUtils().getEconomy().withdrawPlayer(this.player, -score);
            } else {
                VaultUtils.getUtils().getEconomy().depositPlayer(this.player, score);
            }
        }
    }
    
    public int getGamesPlayed() {
        return this.gamesPlayed;
    }
    
    /**
     * Adds the argument to the total instead of replacing it, so passing 1 counts one more game;
     * setGamesWon, setKills and setDeaths work the same way.
     */
    public void setGamesPlayed(int gamesPlayed) {
        this.gamesPlayed += gamesPlayed;
    }
    
    public int getGamesWon() {
        return this.gamesWon;
    }
    
    public void setGamesWon(int gamesWon) {
        this.gamesWon += gamesWon;
    }
    
    public int getGameKills() {
        return this.gameKills;
    }
    
    /**
     * Unlike the totals, the per-game kill count is overwritten.
     */
    public void setGameKills(int gameKills) {
        this.gameKills = gameKills;
    }
    
    public int getKills() {
        return this.kills;
    }
    
    public void setKills(int kills) {
        this.kills += kills;
    }
    
    /**
     * With zero deaths it returns the kill count itself: 7 kills and 0 deaths give 7.0, while 10
     * kills and 4 deaths give 2.5.
     */
    public double getKD() {
        return getDeaths() == 0 ? getKills() : (double) getKills() / (double) getDeaths();
    }
    
    public int getDeaths() {
        return this.deaths;
    }
    
    public void setDeaths(int deaths) {
        this.deaths += deaths;
    }
    
    public int getSouls() {
        return this.souls;
    }
    
    public void setSouls(int souls) {
        // The cap comes from the soul-well config. A gain applies only while below the cap and is
        // clamped to it: with a cap of 100, 95 plus 10 gives 100, and at 100 a gain is ignored.
        // Negative amounts always apply, so 100 plus -30 gives 70.
        int max = Settings.getSoulWell().getInt(StringDecoder.decode("", -953284811));
        if(souls < 0 || getSouls() < max) {
            this.souls = Math.min(this.souls + souls, max);
        }
    }
    
    /**
     * Keeps each box for which the Vault permission provider grants this Player the box's usage
     * node.
     */
    public List<GameBox> getOwnedBoxs() {
        List<GameBox> boxs = new ArrayList<>();
        for(GameBox box : BoxsManager.getManager().getBoxsList()) {
            if(VaultUtils.getUtils().getPermission().has(this.getPlayer(), box.getUsage()))
                if(box != null) boxs.add(box);
        }
        return boxs;
    }
    
    public GameBox getGameBox() {
        return this.gameBox;
    }
    
    public void setGameBox(GameBox gameBox) {
        this.gameBox = gameBox;
    }
    
    /**
     * Same permission filter as getOwnedBoxs, applied to the kits list.
     */
    public List<GameKit> getOwnedKits() {
        List<GameKit> kits = new ArrayList<>();
        for(GameKit kit : KitsManager.getManager().getKitsList()) {
            if(VaultUtils.getUtils().getPermission().has(this.getPlayer(), kit.getUsage()))
                if(kit != null) kits.add(kit);
        }
        return kits;
    }
    
    public GameKit getGameKit() {
        return this.gameKit;
    }
    
    public void setGameKit(GameKit gameKit) {
        this.gameKit = gameKit;
    }
    
    /**
     * Same permission filter as getOwnedBoxs, applied to the trails list.
     */
    public List<GameTrail> getOwnedTrails() {
        List<GameTrail> trails = new ArrayList<>();
        for(GameTrail trail : TrailsManager.getManager().getTrailsList()) {
            if(VaultUtils.getUtils().getPermission().has(this.getPlayer(), trail.getUsage()))
                if(trail != null) trails.add(trail);
        }
        return trails;
    }
    
    public GameTrail getGameTrail() {
        return this.gameTrail;
    }
    
    public void setGameTrail(GameTrail gameTrail) {
        this.gameTrail = gameTrail;
    }
    
    /**
     * Same permission filter as getOwnedBoxs, applied to the win dances.
     */
    public List<WinDanceAPI> getOwnedDance() {
        List<WinDanceAPI> dances = new ArrayList<>();
        for(WinDanceAPI dance : DancesManager.getManager().getDanceList()) {
            if(VaultUtils.getUtils().getPermission().has(this.getPlayer(), dance.getUsage()))
                if(dance != null) dances.add(dance);
        }
        return dances;
    }
    
    public WinDanceAPI getWinDance() {
        return this.winDance;
    }
    
    public void setWinDance(WinDanceAPI winDance) {
        this.winDance = winDance;
    }
    
    /**
     * Returns true when bungee mode sends the player to another server and removes the scoreboard.
     * Returns false when the lobby scoreboard is set on this server.
     */
    public boolean setPlayerLobby() {
        // Per-game counters are cleared before the player state and game mode are restored.
        setChest(0);
        setHealth(0);
        setEvent(0);
        setTime(0);
        setWeather(0);
        setGameKills(0);
        setStateDefault();
        setGameMode(StringDecoder.decode("", 921481764));
        // Every tracked player is made to show this player, which reverses any earlier hiding.
        for(GamePlayer other : PlayerController.getController().getAll()) {
            other.getPlayer().showPlayer(this.player);
        }
        teleport(MainConfig.getLobbySpawn(), PlayerTeleportEvent.TeleportCause.PLUGIN);
        if(MainConfig.getBungeeMode()) {
            SkyWars.getSkywars().connectToServer(this.player, MainConfig.getBungeeModeServer());
            BoardController.getController().removeScoreBoard(this);
            return true;
        } else {
            BoardController.getController().setLobby(this);
            return false;
        }
    }
    
    /**
     * Null when the player is not in a game or the game has no team for this player.
     */
    public GameTeam getGameTeam() {
        if(isPlaying()) {
            if(getGame().getTeam(this) != null)
                return getGame().getTeam(this);
            return null;
        }
        return null;
    }
    
    /**
     * A player counts as playing exactly while a Game is set; setGame(null) ends that.
     */
    public boolean isPlaying() {
        if(this.game != null)
            return true;
        return false;
    }
    
    public Game getGame() {
        return this.game;
    }
    
    public void setGame(Game game) {
        this.game = game;
    }
    
    public int getChest() {
        return this.chest;
    }
    
    public void setChest(int chest) {
        this.chest = chest;
    }

    public int getHealth() {
        return this.health;
    }
    
    public void setHealth(int health) {
        this.health = health;
    }
    
    public int getEvent() {
        return this.event;
    }
    
    public void setEvent(int event) {
        this.event = event;
    }
    
    public int getTime() {
        return this.time;
    }
    
    public void setTime(int time) {
        this.time = time;
    }
    
    public int getWeather() {
        return this.weather;
    }
    
    public void setWeather(int weather) {
        this.weather = weather;
    }
    
    public CombatLog getCombatLog() {
        return this.combatLog;
    }
    
    public boolean isDead() {
        return this.dead;
    }
    
    public void setDead(boolean dead) {
        this.dead = dead;
    }
    
    /**
     * Null when the party manager has no party for this player.
     */
    public PartyBukkit getParty() {
        if(PartyManager.getManager().getParty(this) != null)
            return PartyManager.getManager().getParty(this);
        return null;
    }

}
