// Stand-in for org.bukkit.configuration.file.FileConfigurationOptions
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    private final FileConfiguration config;

    FileConfigurationOptions(FileConfiguration config) { this.config = config; }

    public FileConfigurationOptions copyDefaults(boolean value) { config.copyDefaults(value); return this; }
    public boolean copyDefaults() { return config.copyDefaults(); }
}
