/*
 * Main Bukkit plugin class for the SkyWars game, run by the server through onEnable and onDisable.
 * onEnable stores the static instance, then calls onCheck, onConfigs, onStorage and onManager in
 * that order, so storage is chosen before managers and listeners start; it stops early if onCheck
 * disabled the plugin. It then registers an outgoing plugin channel, logs a banner, schedules
 * hooks for a tick later, and binds three commands. onDisable shuts down games and players, drains
 * pending SQL saves and closes the database; the static getters expose the shared instance, NMS
 * adapter and database to other classes.
 */
package torretra.kubig25.uskywars;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import torretra.kubig25.uskywars.cmd.MainCmd;
import torretra.kubig25.uskywars.cmd.party.PartyCmd;
import torretra.kubig25.uskywars.controller.PlayerController;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.listeners.ChestListener;
import torretra.kubig25.uskywars.listeners.DamageListener;
import torretra.kubig25.uskywars.listeners.LobbyListener;
import torretra.kubig25.uskywars.listeners.SignListener;
import torretra.kubig25.uskywars.listeners.SkyWarsListener;
import torretra.kubig25.uskywars.listeners.SpectatorListener;
import torretra.kubig25.uskywars.manager.BoxsManager;
import torretra.kubig25.uskywars.manager.ChestsManager;
import torretra.kubig25.uskywars.manager.DancesManager;
import torretra.kubig25.uskywars.manager.GameSignsManager;
import torretra.kubig25.uskywars.manager.GamesManager;
import torretra.kubig25.uskywars.manager.KitsManager;
import torretra.kubig25.uskywars.manager.SoulWellManager;
import torretra.kubig25.uskywars.manager.TrailsManager;
import torretra.kubig25.uskywars.nms.NMS;
import torretra.kubig25.uskywars.storage.Database;
import torretra.kubig25.uskywars.storage.Storage;
import torretra.kubig25.uskywars.storage.type.SQLStorage;
import torretra.kubig25.uskywars.task.SignTask;
import torretra.kubig25.uskywars.task.SyncTask;
import torretra.kubig25.uskywars.utils.CraftBukkitUtil;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;
import torretra.kubig25.uskywars.utils.hook.PlaceholdersUtils;
import torretra.kubig25.uskywars.utils.hook.VaultUtils;

public class SkyWars extends JavaPlugin {

    /**
     * Set at the start of onEnable and cleared at the end of onDisable, so getSkywars returns null
     * outside that window.
     */
    private static SkyWars skywars;
    /**
     * Stays null unless onCheck finds a version class that implements NMS.
     */
    private static NMS nms;
    /**
     * Assigned only when onStorage tries the MySQL type; stays null under other storage types.
     */
    private static Database database;

    /*
     * Bukkit Methods
     */
    @Override
    public void onEnable() {
        skywars = this;

        onCheck();
        // onCheck calls setEnabled(false) when the version class can't be loaded, and this return
        // skips all later setup in that case.
        if (!isEnabled()) return;
        onConfigs();
        onStorage();
        onManager();

        Bukkit.getMessenger().registerOutgoingPluginChannel(this, StringDecoder.decode("", 1843080299));

        Utils.getUtils().log(false, StringDecoder.decode("", -204598711));
        Utils.getUtils().log(false, StringDecoder.decode("", -1499114536));
        Utils.getUtils().log(false, StringDecoder.decode("", 1377069449));
        Utils.getUtils().log(false, StringDecoder.decode("", 1839961502) + getDescription().getVersion());
        Utils.getUtils().log(false, StringDecoder.decode("", 439209708));
        Utils.getUtils().log(false, StringDecoder.decode("", 988990546));

        onHook();

        getCommand(StringDecoder.decode("", 1680613046)).setExecutor(new MainCmd());
        getCommand(StringDecoder.decode("", 166775403)).setExecutor(new PartyCmd());
        getCommand(StringDecoder.decode("", 1148403040)).setExecutor(new CommandExecutor() {
            public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
                if (!(sender instanceof Player)) {
                    Utils.getUtils().log(false, StringDecoder.decode("", -501160583));
                    return true;
                }

                // The sender is a player here, so the controller is asked for that player's
                // GamePlayer; whether it may be null is decided by PlayerController.
                GamePlayer gamePlayer = PlayerController.getController().get(((Player) sender));

                if (!gamePlayer.isPlaying()) {
                    gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 333232406)));
                    return true;
                }

                // Quitting is handed to the player's current game, which handles leaving the
                // match.
                gamePlayer.getGame().onPlayerQuit(gamePlayer);
                return true;
            }
        });
    }

    @Override
    public void onDisable() {
        GamesManager.getManager().shutdown();
        PlayerController.getController().shutdown();

        // Pending saves are drained only for SQL storage, and only when CraftBukkitUtil reports
        // isRunning as false.
        if (Storage.get() instanceof SQLStorage) {
            if (!CraftBukkitUtil.getUtils().isRunning()) {
                SQLStorage sqlStorage = (SQLStorage) Storage.get();
                while (!sqlStorage.saveProcessor.isEmpty());
                long currentTime = System.currentTimeMillis();
                while ((System.currentTimeMillis() - currentTime) < 1000);
                sqlStorage.saveProcessor.stop();
            }
        }

        if (database != null) database.close();
        skywars = null;
    }

    /*
     * Methods
     */
    public void onCheck() {
        String packName = getServer().getClass().getPackage().getName();
        // Takes the text after the last dot of the server package, e.g.
        // "org.bukkit.craftbukkit.v1_8_R3" gives "v1_8_R3", which picks the version class.
        String version = packName.substring(packName.lastIndexOf('.') + 1);

        try {
            Class<?> c = Class.forName(StringDecoder.decode("", 700681639) + version
                    + StringDecoder.decode("", -325181655));

            // A class that loads but does not implement NMS leaves nms null without disabling the
            // plugin.
            if (NMS.class.isAssignableFrom(c)) {
                nms = (NMS) c.getConstructor().newInstance();
            }

        } catch (Exception ex) {
            setEnabled(false);
        }
    }

    public void onConfigs() {
        // Copies defaults into the loaded config, writes the default file if none exists, saves
        // the merged result and reloads it from disk.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
        saveConfig();
        reloadConfig();

        File menus = new File(getDataFolder(), StringDecoder.decode("", 284179983));
        if (!menus.exists()) menus.mkdirs();

        // Each Settings getter is called once with its result discarded, so any loading it does
        // happens during enable rather than on first use.
        Settings.getMessages();
        Settings.getGameSettings();
        Settings.getTrails();
        Settings.getScoreboard();
        Settings.getItems();
        Settings.getSoulWell();
        Settings.getShop();
        Settings.getDances();
        Settings.getSettings();
        Settings.getOptions();
        Settings.getChest();
        Settings.getHealth();
        Settings.getFinal();
        Settings.getTime();
        Settings.getWeather();
    }

    public void onStorage() {
        try {
            // Reads the storage type name with a default. valueOf throws IllegalArgumentException
            // for an unknown name and NullPointerException for a null one, and both fall back to
            // YML below.
            Storage.StorageType type = Storage.StorageType.valueOf(getConfig().getString(
                    StringDecoder.decode("", -524671732), StringDecoder.decode("", 999812259)));
            if (type == Storage.StorageType.MYSQL) {
                // MYSQL is used only if the table can be created; otherwise the failure is logged
                // and YML is used instead.
                if (!onDatabase()) {
                    Utils.getUtils().log(true, StringDecoder.decode("", 1349925121));
                    Storage.setStorage(Storage.StorageType.YML);
                } else {
                    Storage.setStorage(type);
                }
            } else {
                Storage.setStorage(type);
            }
        } catch (NullPointerException | IllegalArgumentException e) {
            Storage.setStorage(Storage.StorageType.YML);
        }
    }

    /*
     * Database
     */
    private boolean onDatabase() {
        // Built from a config section; a missing section is passed through as null, and any
        // exception from createTable makes this method return false.
        database = new Database(getConfig().getConfigurationSection(StringDecoder.decode("", 2111728009)));

        try {
            database.createTable();
            return true;
        } catch (Exception e) {
            Utils.getUtils().log(true, StringDecoder.decode("", 1033039230) + e.getMessage());
            return false;
        }
    }

    /*
     * Gerenciadores
     */
    public void onManager() {
        PluginManager manager = Bukkit.getPluginManager();

        File maps = new File(getDataFolder(), StringDecoder.decode("", 765643259));
        if (!maps.exists()) maps.mkdirs();

        manager.registerEvents(new ChestListener(), this);
        manager.registerEvents(new DamageListener(), this);
        manager.registerEvents(new LobbyListener(), this);
        manager.registerEvents(new SignListener(), this);
        manager.registerEvents(new SkyWarsListener(), this);
        manager.registerEvents(new SpectatorListener(), this);

        // SyncTask first runs after 20 ticks and then every 20 ticks, about once a second at 20
        // ticks per second.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new SyncTask(), 20, 20);
        // SignTask first runs after 4 ticks and then every 15 ticks.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new SignTask(), 4, 15);

        // ChestsManager is only fetched, not created, before the other managers run their create
        // step.
        ChestsManager.getManager();
        GamesManager.getManager().create();
        BoxsManager.getManager().create();
        KitsManager.getManager().create();
        TrailsManager.getManager().create();
        DancesManager.getManager().create();
        GameSignsManager.getManager().create();
        SoulWellManager.getManager().create();
    }

    /*
     * Hookando
     */
    public void onHook() {
        // Delayed by one tick, so the check for the other plugins runs after the server has
        // started ticking rather than during this plugin's enable.
        new BukkitRunnable() {
            @Override
            public void run() {
                if (Bukkit.getPluginManager().getPlugin(StringDecoder.decode("", 2135743049)) != null) {
                    VaultUtils.getUtils().setupEconomy();
                    VaultUtils.getUtils().setupPermission();
                }

                if (Bukkit.getPluginManager().getPlugin(StringDecoder.decode("", -842338340)) != null) {
                    try {
                        // Any Throwable is swallowed, so a failing placeholder registration never
                        // stops the plugin.
                        new PlaceholdersUtils().register();
                    } catch (Throwable throwable) {
                        // Registration failures are ignored
                    }
                }
            }
        }.runTaskLater(this, 1L);
    }

    /*
     * Server transfer
     */
    public void connectToServer(Player player, String server) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(b);

        try {
            // Writes two UTF strings, a fixed decoded value and then the target server name, as
            // the message payload.
            out.writeUTF(StringDecoder.decode("", 142580415));
            out.writeUTF(server);
        } catch (IOException ex) {
            // On failure only a log entry is made, and the bytes written so far are still sent
            // below.
            Utils.getUtils().log(true, StringDecoder.decode("", -623276854) + ex.getMessage());
        }

        // Sent through the channel registered in onEnable; getSkywars must be non-null, so this
        // works only while the plugin is enabled.
        player.sendPluginMessage(getSkywars(), StringDecoder.decode("", 818854914), b.toByteArray());
    }

    /*
     * Getters
     */
    public static SkyWars getSkywars() {
        return skywars;
    }

    public static NMS getNMS() {
        return nms;
    }

    public static Database getDatabase() {
        return database;
    }

}
