/*
 * Gives static access to the plugin's main configuration: the lobby spawn plus several flags and
 * strings. Loading the class runs a static block that saves the configuration to a file, and
 * setLobbySpawn saves again after each change. The spawn is stored as a string produced by
 * LocationUtil and turned back into a Location when it is read.
 */
package torretra.kubig25.uskywars.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.Location;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.utils.LocationUtil;

public class MainConfig {

    static {
        saveConfig();
    }

    public static void setLobbySpawn(Location location) {
        SkyWars.getSkywars().getConfig().set(StringDecoder.decode("",
                1610094173), LocationUtil.getUtils().toLocation(location));
        saveConfig();
    }

    /**
     * Returns null when the presence check fails, so callers must handle a missing spawn.
     */
    public static Location getLobbySpawn() {
        if (SkyWars.getSkywars().getConfig().contains(StringDecoder.decode("",
                955708084)))
            return LocationUtil.getUtils().getLocation(SkyWars.getSkywars().getConfig().getString(StringDecoder.decode("",
                    1555093802)));
        return null;
    }

    /**
     * Bukkit's getBoolean gives false when the key is absent.
     */
    public static boolean getBungeeMode() {
        return SkyWars.getSkywars().getConfig().getBoolean(StringDecoder.decode("",
                1236047567));
    }

    public static String getBungeeModeServer() {
        return SkyWars.getSkywars().getConfig().getString(StringDecoder.decode("",
                -623980556));
    }

    public static boolean getPAPI() {
        return SkyWars.getSkywars().getConfig().getBoolean(StringDecoder.decode("",
                1085695276));
    }
    /**
     * Writes to a fixed relative path decoded at call time; an IOException yields false, and both
     * callers here ignore the result.
     */
    private static boolean saveConfig() {
        File f = new File(StringDecoder.decode("",
                679277771));
        try {
            SkyWars.getSkywars().getConfig().save(f);
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

}
