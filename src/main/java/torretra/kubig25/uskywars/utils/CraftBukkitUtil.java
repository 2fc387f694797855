/*
 * Lazily created singleton that reports whether the server is still running, by reflection on the
 * CraftBukkit server.
 */
package torretra.kubig25.uskywars.utils;

import org.bukkit.Bukkit;

public class CraftBukkitUtil {

    private static CraftBukkitUtil utils;

    public static CraftBukkitUtil getUtils() {
        if (utils == null) {
            utils = new CraftBukkitUtil();
        }
        return utils;
    }

    // Whether the server still runs: CraftServer.getServer() is the NMS server, which knows it
    public boolean isRunning() {
        try {
            // The methods are looked up by name at run time, so no compile-time dependency on the
            // server's own classes is needed.
            Object server = Bukkit.getServer().getClass().getMethod("getServer").invoke(Bukkit.getServer());
            return (Boolean) server.getClass().getMethod("isRunning").invoke(server);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
