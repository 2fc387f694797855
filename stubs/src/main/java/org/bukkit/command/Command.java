// Stand-in for org.bukkit.command.Command: a command declared in plugin.yml
package org.bukkit.command;

public class Command {
    private final String name;
    /**
     * Usage starts empty; Bukkit starts it as "/" plus the name.
     */
    private String usage = "", permission, permissionMessage;

    protected Command(String name) { this.name = name; }

    public String getName() { return name; }
    public String getUsage() { return usage; }
    public void setUsage(String usage) { this.usage = usage; }
    public String getPermission() { return permission; }
    public void setPermission(String permission) { this.permission = permission; }
    public String getPermissionMessage() { return permissionMessage; }
    public void setPermissionMessage(String message) { permissionMessage = message; }
}
