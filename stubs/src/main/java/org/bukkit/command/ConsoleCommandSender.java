// Stand-in for org.bukkit.command.ConsoleCommandSender: prints "[server] text"
package org.bukkit.command;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_13_R2.CraftServer;

public class ConsoleCommandSender implements CommandSender {
    public void sendMessage(String message) {
        for (String line : ChatColor.stripColor(message).split("\n")) ((CraftServer) Bukkit.getServer()).print("[server] " + line);
    }

    public String getName() { return "CONSOLE"; }
    public boolean hasPermission(String node) { return true; }
    public boolean isOp() { return true; }
    /**
     * Ignores the value; CraftBukkit's console throws UnsupportedOperationException instead.
     */
    public void setOp(boolean op) {}
}
