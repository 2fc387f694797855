// Stand-in for org.bukkit.plugin.java.JavaPlugin: data folder plugins/<name>, config.yml, bundled resources
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private File dataFolder, configFile;
    private FileConfiguration config;
    private boolean enabled;

    /**
     * Without a PluginClassLoader this stub leaves the plugin uninitialised, with a null
     * description, where Bukkit throws IllegalStateException.
     */
    public JavaPlugin() {
        if (getClass().getClassLoader() instanceof PluginClassLoader) ((PluginClassLoader) getClass().getClassLoader()).initialize(this);
    }

    protected JavaPlugin(PluginDescriptionFile description, File dataFolder) { init(description, dataFolder); }

    final void init(PluginDescriptionFile description, File dataFolder) {
        this.description = description;
        this.dataFolder = dataFolder;
        configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {}
    public void onDisable() {}

    public String getName() { return description.getName(); }
    public PluginDescriptionFile getDescription() { return description; }
    public File getDataFolder() { return dataFolder; }
    public Server getServer() { return Bukkit.getServer(); }
    public boolean isEnabled() { return enabled; }
    /**
     * There is no owner check or plugin-prefixed retry here; Bukkit returns null for another
     * plugin's command.
     */
    public PluginCommand getCommand(String name) { return getServer().getPluginCommand(name); }

    protected final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(configFile);
        InputStream defaults = getResource("config.yml");
        if (defaults != null) config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            // Failures go to the console sender here, while Bukkit logs them through the plugin's
            // logger.
            Bukkit.getConsoleSender().sendMessage("Could not save config to " + configFile + ": " + e);
        }
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) saveResource("config.yml", false);
    }

    /**
     * A null name is not checked here; Bukkit throws IllegalArgumentException.
     */
    public InputStream getResource(String name) {
        try {
            URL url = getClass().getClassLoader().getResource(name);
            if (url == null) return null;
            URLConnection c = url.openConnection();
            c.setUseCaches(false);
            return c.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    public void saveResource(String path, boolean replace) {
        path = path.replace('\\', '/');
        InputStream in = getResource(path);
        if (in == null) throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found in " + getName());
        File out = new File(dataFolder, path);
        out.getParentFile().mkdirs();
        try (InputStream i = in) {
            if (out.exists() && !replace) {
                Bukkit.getConsoleSender().sendMessage("Could not save " + out.getName() + " to " + out + " because " + out.getName() + " already exists.");
                return;
            }
            try (OutputStream o = new FileOutputStream(out)) {
                byte[] buf = new byte[4096];
                for (int n; (n = i.read(buf)) > 0; ) o.write(buf, 0, n);
            }
        } catch (IOException e) {
            Bukkit.getConsoleSender().sendMessage("Could not save " + out.getName() + " to " + out + ": " + e);
        }
    }
}
