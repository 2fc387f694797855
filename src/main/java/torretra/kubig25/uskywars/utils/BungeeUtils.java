package torretra.kubig25.uskywars.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.bukkit.entity.Player;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.nms.v1_13_R2.NMSHandler$1$FinalVoteMenu;

public class BungeeUtils {
    public static void connectToServer(Player user, String server) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        try {
            out.writeUTF(NMSHandler$1$FinalVoteMenu._____5("", 945826280));
            out.writeUTF(server);
        } catch (IOException e) {
            Utils.log(true,NMSHandler$1$FinalVoteMenu._____5("", -1910936213) + e.getMessage());
        }
        user.sendPluginMessage(SkyWars.getSkywars(), NMSHandler$1$FinalVoteMenu._____5("", -1998255553), buffer.toByteArray());
    }
}
