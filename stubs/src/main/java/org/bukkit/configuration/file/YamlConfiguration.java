// Stand-in for org.bukkit.configuration.file.YamlConfiguration on SnakeYAML (block style, 2-space indent)
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Reader;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
    @Override
    public String saveToString() {
        DumperOptions o = new DumperOptions();
        o.setIndent(2);
        o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        o.setAllowUnicode(true);
        o.setWidth(4096);
        String dump = new Yaml(o).dump(getValues());
        return dump.equals("{}\n") ? "" : dump;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object top;
        try {
            top = new Yaml(new SafeConstructor()).load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        }
        map.clear();
        if (top == null) return;
        if (!(top instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.");
        fill(this, (Map<?, ?>) top);
    }

    private static void fill(ConfigurationSection section, Map<?, ?> values) {
        for (Map.Entry<?, ?> e : values.entrySet()) {
            String key = String.valueOf(e.getKey());
            if (e.getValue() instanceof Map) fill(section.createSection(key), (Map<?, ?>) e.getValue());
            else section.set(key, e.getValue());
        }
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException e) {
            // a missing file is an empty configuration
        } catch (Exception e) {
            // Failures are sent to the console sender as one line, where Bukkit logs them to its
            // logger at SEVERE level with the stack trace.
            Bukkit.getConsoleSender().sendMessage("Cannot load " + file + ": " + e);
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(reader);
        } catch (Exception e) {
            // Likewise a console line instead of a SEVERE log entry.
            Bukkit.getConsoleSender().sendMessage("Cannot load configuration from stream: " + e);
        }
        return config;
    }
}
