// Stand-in for org.bukkit.entity.Player
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
    boolean performCommand(String command);
    void playSound(Location location, Sound sound, float volume, float pitch);
    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
    void sendPluginMessage(Plugin source, String channel, byte[] message);
    Scoreboard getScoreboard();
    void setScoreboard(Scoreboard scoreboard);
    void showPlayer(Player player);
    void hidePlayer(Player player);
    int getFoodLevel();
    void setFoodLevel(int level);
    void setSaturation(float saturation);
    void setExp(float exp);
    void setLevel(int level);
    void setAllowFlight(boolean flight);
    void setFlying(boolean flying);
    void updateInventory();
}
