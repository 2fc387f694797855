package torretra.kubig25.uskywars.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.controller.WorldsController$GameRefill;
import torretra.kubig25.uskywars.utils.LocationUtil;

public class MainConfig {

    private static FileConfiguration storage = SkyWars.getSkywars().getConfig();

    static {
        saveConfig();
    }

    public static void setMySpawn(Location location) {
        storage.set(WorldsController$GameRefill._____7("",
                1610094173), LocationUtil.getUtils().toLocation(location));
        saveConfig();
    }

    public static Location getMySpawn() {
        if (storage.contains(WorldsController$GameRefill._____7("",
                955708084)))
            return LocationUtil.getUtils().getLocation(storage.getString(WorldsController$GameRefill._____7("",
                    1555093802)));
        return null;
    }

    public static boolean getBungeeMode() {
        return storage.getBoolean(WorldsController$GameRefill._____7("",
                1236047567));
    }

    public static String getBungeeModeServer() {
        return storage.getString(WorldsController$GameRefill._____7("",
                -623980556));
    }

    public static boolean getPAPI() {
        return storage.getBoolean(WorldsController$GameRefill._____7("",
                1085695276));
    }
    private static boolean saveConfig() {
        File f = new File(WorldsController$GameRefill._____7("",
                679277771));
        try {
            storage.save(f);
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

}
