// Stand-in for org.bukkit.configuration.file.FileConfiguration: save to and load from files
package org.bukkit.configuration.file;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration extends ConfigurationSection {
    public abstract String saveToString();
    public abstract void loadFromString(String contents) throws InvalidConfigurationException;

    public FileConfigurationOptions options() { return new FileConfigurationOptions(this); }
    /**
     * Null is taken and clears the defaults, where Bukkit throws IllegalArgumentException for
     * null.
     */
    public void setDefaults(ConfigurationSection defaults) { this.defaults = defaults; }
    void copyDefaults(boolean value) { copyDefaults = value; }
    boolean copyDefaults() { return copyDefaults; }

    public void save(File file) throws IOException {
        if (file.getAbsoluteFile().getParentFile() != null) file.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            w.write(saveToString());
        }
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        try (InputStream in = new FileInputStream(file)) {
            load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    public void load(Reader reader) throws IOException, InvalidConfigurationException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (Writer w = new OutputStreamWriter(out, StandardCharsets.UTF_8)) {
            char[] buf = new char[4096];
            for (int n; (n = reader.read(buf)) > 0; ) w.write(buf, 0, n);
        } finally {
            reader.close();
        }
        loadFromString(new String(out.toByteArray(), StandardCharsets.UTF_8));
    }
}
