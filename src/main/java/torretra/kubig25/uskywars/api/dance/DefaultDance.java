/*
 * A win dance that, on a repeating Bukkit task, plays flame effects at eight points around the
 * player's location.
 */
package torretra.kubig25.uskywars.api.dance;

import org.bukkit.Location;
import org.bukkit.scheduler.BukkitRunnable;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.api.WinDanceAPI;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.utils.Utils;

public class DefaultDance extends WinDanceAPI {

    public DefaultDance() {
        super("default");
    }

    // Flames in a ring around the winner, twice a second for five seconds
    @Override
    public void play(GamePlayer gamePlayer) {
        new BukkitRunnable() {
            private int times;

            @Override
            public void run() {
                // times is compared before it is incremented, so runs 0 through 9 draw a ring and
                // the eleventh run cancels. With a 10-tick period the last ring falls at tick 90.
                if (times++ >= 10) {
                    cancel();
                    return;
                }
                for (int i = 0; i < 8; i++) {
                    // i * PI / 4 steps 45 degrees, giving points 1.5 blocks out and 1 block up.
                    // For example, i = 2 gives cos 0 and sin 1, an offset of (0, 1, 1.5).
                    Location location = gamePlayer.getLocation().add(Math.cos(i * Math.PI / 4) * 1.5D, 1.0D, Math.sin(i * Math.PI / 4) * 1.5D);
                    Utils.getUtils().playEffect(location, "MOBSPAWNER_FLAMES");
                }
            }
        }.runTaskTimer(SkyWars.getSkywars(), 0L, 10L);
    }
}
