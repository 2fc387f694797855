/*
 * Lazily created singleton that turns a yaw into one of four directions and places structure
 * blocks rotated to a direction, using the same names, so a cage saved facing north can be rebuilt
 * facing any way.
 */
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
        // The yaw is first brought into 0 to 360, and the nearest quarter is then picked: -90
        // becomes 270, index 3, "east"; 350 rounds to 4, which wraps to 0, "south".
        float yaw = (location.getYaw() % 360 + 360) % 360;
        return new String[] {"south", "west", "north", "east"}[Math.round(yaw / 90) % 4];
    }

    // Places a block of a structure stored in the north frame, its offset turned to the direction (clockwise from north)
    public void setDirection(Location location, String direction, int x, int y, int z, Material material, byte data) {
        int dx = x;
        int dz = z;
        // East turns the offset (x 1, z 0) into (0, 1), and south negates both. An unknown
        // direction keeps the north offsets.
        if (direction.equalsIgnoreCase("east")) {
            dx = -z;
            dz = x;
        } else if (direction.equalsIgnoreCase("south")) {
            dx = -x;
            dz = -z;
        } else if (direction.equalsIgnoreCase("west")) {
            dx = z;
            dz = -x;
        }
        Utils.getUtils().setBlock(location.getWorld().getBlockAt(location.getBlockX() + dx, location.getBlockY() + y, location.getBlockZ() + dz), material.name(), data);
    }
}
