/*
 * Looks up Vault's economy and permission services in Bukkit's services manager. Each setup call
 * stores the provider when one is registered and otherwise leaves the field unchanged. The getters
 * return null until a setup call finds a provider.
 */
package torretra.kubig25.uskywars.utils.hook;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

public class VaultUtils {

    private static VaultUtils utils;
    /**
     * Null until setupEconomy finds a registered provider.
     */
    private Economy economy;
    /**
     * Null until setupPermission finds a registered provider.
     */
    private Permission permission;

    public static VaultUtils getUtils() {
        if (utils == null) {
            utils = new VaultUtils();
        }
        return utils;
    }

    public void setupEconomy() {
        RegisteredServiceProvider<Economy> provider = Bukkit.getServicesManager().getRegistration(Economy.class);
        if (provider != null) {
            economy = provider.getProvider();
        }
    }

    public void setupPermission() {
        RegisteredServiceProvider<Permission> provider = Bukkit.getServicesManager().getRegistration(Permission.class);
        if (provider != null) {
            permission = provider.getProvider();
        }
    }

    public Economy getEconomy() {
        return economy;
    }

    public Permission getPermission() {
        return permission;
    }
}
