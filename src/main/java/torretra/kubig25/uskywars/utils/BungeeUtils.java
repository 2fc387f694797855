/*
 * Asks for a player to be moved to a named server. A decoded command string and the server name
 * are written as two UTF strings into a byte buffer, and the buffer is sent as a plugin message
 * from this player on a decoded channel.
 */
package torretra.kubig25.uskywars.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.bukkit.entity.Player;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.controller.StringDecoder;

public class BungeeUtils {
    public static void connectToServer(Player user, String server) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        try {
            out.writeUTF(StringDecoder.decode("", 945826280));
            out.writeUTF(server);
        } catch (IOException e) {
            Utils.getUtils().log(true,StringDecoder.decode("", -1910936213) + e.getMessage());
        }
        user.sendPluginMessage(SkyWars.getSkywars(), StringDecoder.decode("", -1998255553), buffer.toByteArray());
    }
}
