// Stand-in for org.bukkit.command.PluginCommand: runs its executor as Bukkit does (usage on false)
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
    private final Plugin plugin;
    private CommandExecutor executor;

    public PluginCommand(String name, Plugin plugin) { super(name); this.plugin = plugin; }

    public Plugin getPlugin() { return plugin; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public boolean execute(CommandSender sender, String label, String[] args) {
        if (!plugin.isEnabled()) throw new IllegalStateException("Cannot execute command '" + label + "' in plugin " + plugin.getDescription().getFullName() + " - plugin is disabled.");
        if (getPermission() != null && !sender.hasPermission(getPermission())) {
            sender.sendMessage(getPermissionMessage() != null ? getPermissionMessage().replace("<permission>", getPermission())
                    : "\u00A7cI'm sorry, but you do not have permission to perform this command. Please contact the server administrators if you believe that this is in error.");
            return true;
        }
        // A missing executor counts as false here; Bukkit defaults the executor to the owning
        // plugin and calls its onCommand.
        boolean ok = executor != null && executor.onCommand(sender, this, label, args);
        if (!ok && !getUsage().isEmpty()) {
            for (String line : getUsage().replace("<command>", label).split("\n")) sender.sendMessage(line);
        }
        return ok;
    }
}
