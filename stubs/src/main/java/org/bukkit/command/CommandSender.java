// Stand-in for org.bukkit.command.CommandSender (with Permissible and ServerOperator folded in)
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
    String getName();
    boolean hasPermission(String node);
    boolean isOp();
    void setOp(boolean op);
}
