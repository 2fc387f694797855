package torretra.kubig25.uskywars.utils;

import org.bukkit.entity.Player;

public class PlayerUtils {

    private static PlayerUtils utils;

    public static PlayerUtils getUtils() {
        if (utils == null) {
            utils = new PlayerUtils();
        }
        return utils;
    }

    public void setDefault(Player player) {
    }
}
