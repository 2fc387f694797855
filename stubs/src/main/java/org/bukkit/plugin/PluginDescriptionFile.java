// Stand-in for org.bukkit.plugin.PluginDescriptionFile: plugin.yml
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile {
    private final Map<?, ?> yaml;

    public PluginDescriptionFile(InputStream in) { yaml = (Map<?, ?>) new Yaml(new SafeConstructor()).load(new InputStreamReader(in, StandardCharsets.UTF_8)); }

    public PluginDescriptionFile(String name, String version, String main) {
        Map<String, Object> m = new HashMap<>();
        m.put("name", name);
        m.put("version", version);
        m.put("main", main);
        yaml = m;
    }

    /**
     * A missing key gives the text "null" here; Bukkit's constructor throws
     * InvalidDescriptionException when name, version or main is absent.
     */
    public String getName() { return String.valueOf(yaml.get("name")); }
    public String getVersion() { return String.valueOf(yaml.get("version")); }
    public String getMain() { return String.valueOf(yaml.get("main")); }
    public String getFullName() { return getName() + " v" + getVersion(); }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() { return yaml.get("commands") == null ? Collections.emptyMap() : (Map<String, Map<String, Object>>) yaml.get("commands"); }

    // the plugin.yml permissions section as written (node -> properties)
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getPermissionSection() { return yaml.get("permissions") == null ? Collections.emptyMap() : (Map<String, Map<String, Object>>) yaml.get("permissions"); }
}
