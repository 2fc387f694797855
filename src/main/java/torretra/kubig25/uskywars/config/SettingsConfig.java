/*
 * Wraps one YAML configuration file in the plugin's data folder, which is created on first use
 * from a bundled resource or as an empty file. The constructor leaves the parsed file in config,
 * and the accessors read and write that in-memory copy. Changes reach disk only through
 * saveConfig, and reloadConfig replaces the in-memory values with what the file holds.
 */
package torretra.kubig25.uskywars.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.FileConfigurationOptions;
import org.bukkit.configuration.file.YamlConfiguration;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.utils.FileUtils;
import torretra.kubig25.uskywars.utils.Utils;

public class SettingsConfig {

    /**
     * The disk location fixed by the constructor; both saveConfig and reloadConfig use it.
     */
    private File file;
    /**
     * The parsed contents; every delegate below dereferences it, so it must have loaded in the
     * constructor.
     */
    private FileConfiguration config;

    /**
     * The file name is name plus a decoded suffix, and the same suffixed name is looked up among
     * the plugin's bundled resources.
     */
    public SettingsConfig(String name) {
        file = new File(SkyWars.getSkywars().getDataFolder(), name + StringDecoder.decode("",
                1565971955));
        if (!file.exists()) {
            // Parent folders are made first so that writing or creating the file can succeed.
            file.getParentFile().mkdirs();
            // Copy the bundled default resource, if the plugin ships one
            InputStream resource = SkyWars.getSkywars().getResource(name + StringDecoder.decode("",
                    -406562469));
            if (resource != null) {
                FileUtils.getUtils().writeFile(resource, file);
            } else
                try {
                    // With no bundled resource an empty file is created instead; a failure here is
                    // logged and the constructor goes on to the load below.
                    file.createNewFile();
                    config = YamlConfiguration.loadConfiguration(new InputStreamReader(new FileInputStream(file),
                            StringDecoder.decode("",
                                    -467111375)));
                } catch (IOException e) {
                    Utils.getUtils().log(false,
                            StringDecoder.decode("",
                                    1074494814) + e.getMessage());
                }
        }
        // Loading runs whether the file already existed or was just made, so config reflects the
        // file on disk. If opening the stream fails, the message is logged and config keeps its
        // earlier value, which stays null unless the creation branch already loaded it.
        try {
            config = YamlConfiguration.loadConfiguration(new InputStreamReader(new FileInputStream(file),
                    StringDecoder.decode("",
                            -1437266967)));
        } catch (IOException e) {
            Utils.getUtils().log(false,
                    StringDecoder.decode("",
                            1097786851) + e.getMessage());
        }
    }

    public FileConfigurationOptions options() {
        return config.options();
    }

    public Set<String> getKeys(boolean deep) {
        return config.getKeys(deep);
    }

    public int getInt(String path) {
        return config.getInt(path);
    }

    public String getString(String path) {
        return config.getString(path);
    }

    public List<String> getStringList(String path) {
        return config.getStringList(path);
    }

    public boolean isSet(String path) {
        return config.isSet(path);
    }

    public boolean getBoolean(String path) {
        return config.getBoolean(path);
    }

    /**
     * Changes only the in-memory copy; call saveConfig to persist it.
     */
    public void set(String path, Object value) {
        config.set(path, value);
    }

    public ConfigurationSection getConfigurationSection(String section) {
        return config.getConfigurationSection(section);
    }

    /**
     * Writes the in-memory values to file; an IOException is reported only as false.
     */
    public boolean saveConfig() {
        try {
            config.save(file);
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * Catches any exception, including one from a malformed file, and reports it only as false.
     */
    public boolean reloadConfig() {
        try {
            config.load(file);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

}
