/*
 * Converts Locations to comma text world,x,y,z,yaw,pitch and back, and prefixes a direction with
 * ';' for spawns. The parser returns null instead of throwing on bad input.
 */
package torretra.kubig25.uskywars.utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class LocationUtil {

    private static LocationUtil utils;

    public static LocationUtil getUtils() {
        if (utils == null) {
            utils = new LocationUtil();
        }
        return utils;
    }

    public String toLocation(Location location) {
        // For example, world map at x 1.5, y 64, z -2 with yaw 90 and pitch 0 gives
        // map,1.5,64.0,-2.0,90.0,0.0.
        return location.getWorld().getName() + "," + location.getX() + "," + location.getY() + "," + location.getZ() + ","
                + location.getYaw() + "," + location.getPitch();
    }

    public Location getLocation(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        // Fewer than six parts gives null; parts beyond the sixth are ignored.
        if (parts.length < 6) {
            return null;
        }
        World world = Bukkit.getWorld(parts[0]);
        // Bukkit.getWorld gives null for a world that isn't loaded, so the text can't be resolved.
        if (world == null) {
            return null;
        }
        try {
            return new Location(world, Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3]),
                    Float.parseFloat(parts[4]), Float.parseFloat(parts[5]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String toGameSpawn(String direction, Location location) {
        return direction + ";" + toLocation(location);
    }
}
