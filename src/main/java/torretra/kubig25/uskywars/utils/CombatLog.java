/*
 * Remembers who last hit a player and forgets them after a delay. Each new hit cancels the pending
 * clear task and schedules a fresh one, so the window restarts on every hit.
 */
package torretra.kubig25.uskywars.utils;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitTask;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.entity.GamePlayer;

public class CombatLog {

    private GamePlayer attacker;
    private BukkitTask task;

    public CombatLog(GamePlayer gamePlayer) {
    }

    // The last hit is credited for combat-time seconds, counted in server ticks
    public void setAttacker(GamePlayer attacker) {
        this.attacker = attacker;
        if (this.task != null) {
            this.task.cancel();
        }
        // combat-time is in seconds and is multiplied by 20 ticks; for example, 10 gives 200
        // ticks. The task then sets attacker back to null.
        this.task = Bukkit.getScheduler().runTaskLater(SkyWars.getSkywars(), () -> this.attacker = null, Settings.getGameSettings().getInt("combat-time") * 20L);
    }

    public GamePlayer getAttacker() {
        return this.attacker;
    }
}
