package torretra.kubig25.uskywars.utils;

import org.bukkit.Location;
import org.bukkit.Material;

public class DirectionUtils {

    private static DirectionUtils utils;

    public static DirectionUtils getUtils() {
        if (utils == null) {
            utils = new DirectionUtils();
        }
        return utils;
    }

    public String getDirection(Location location) {
        float yaw = (location.getYaw() % 360 + 360) % 360;
        return new String[] {"south", "west", "north", "east"}[Math.round(yaw / 90) % 4];
    }

    public void setDirection(Location location, String direction, int x, int y, int z, Material material, byte data) {
    }
}
