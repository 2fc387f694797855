// Stand-in for org.bukkit.configuration.ConfigurationSection/MemorySection: dotted paths, sections, defaults
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final ConfigurationSection root;
    private final String path;
    protected ConfigurationSection defaults;
    protected boolean copyDefaults;

    protected ConfigurationSection() { root = this; path = ""; }

    private ConfigurationSection(ConfigurationSection parent, String key) {
        root = parent.root;
        path = parent.path.isEmpty() ? key : parent.path + "." + key;
    }

    private Object raw(String p) {
        // The path separator is always '.', with no option to change it as Bukkit's configuration
        // options allow.
        int i = p.indexOf('.');
        if (i < 0) return map.get(p);
        Object s = map.get(p.substring(0, i));
        return s instanceof ConfigurationSection ? ((ConfigurationSection) s).raw(p.substring(i + 1)) : null;
    }

    private ConfigurationSection defaultSection() {
        ConfigurationSection d = root.defaults;
        if (d == null || path.isEmpty()) return d;
        Object s = d.raw(path);
        return s instanceof ConfigurationSection ? (ConfigurationSection) s : null;
    }

    public Object get(String p) {
        Object v = raw(p);
        ConfigurationSection d = defaultSection();
        return v != null || d == null ? v : d.raw(p);
    }

    public void set(String p, Object value) {
        int i = p.indexOf('.');
        if (i >= 0) {
            Object s = map.get(p.substring(0, i));
            if (!(s instanceof ConfigurationSection)) {
                if (value == null) return;
                s = createSection(p.substring(0, i));
            }
            ((ConfigurationSection) s).set(p.substring(i + 1), value);
        } else if (value == null) {
            map.remove(p);
        } else {
            map.put(p, value);
        }
    }

    public ConfigurationSection createSection(String p) {
        int i = p.indexOf('.');
        if (i < 0) {
            ConfigurationSection s = new ConfigurationSection(this, p);
            map.put(p, s);
            return s;
        }
        Object s = map.get(p.substring(0, i));
        if (!(s instanceof ConfigurationSection)) s = createSection(p.substring(0, i));
        return ((ConfigurationSection) s).createSection(p.substring(i + 1));
    }

    public ConfigurationSection getConfigurationSection(String p) {
        Object v = raw(p);
        if (v != null) return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
        ConfigurationSection d = defaultSection();
        return d != null && d.raw(p) instanceof ConfigurationSection ? createSection(p) : null;
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        ConfigurationSection d = root.copyDefaults ? defaultSection() : null;
        if (d != null) keys.addAll(d.getKeys(deep));
        addKeys(keys, "", deep);
        return keys;
    }

    private void addKeys(Set<String> keys, String prefix, boolean deep) {
        for (Map.Entry<String, Object> e : map.entrySet()) {
            keys.add(prefix + e.getKey());
            if (deep && e.getValue() instanceof ConfigurationSection) ((ConfigurationSection) e.getValue()).addKeys(keys, prefix + e.getKey() + ".", true);
        }
    }

    /**
     * There is no deep flag, and subsections come back as nested maps, whereas Bukkit's
     * getValues(boolean) keeps them as section objects.
     */
    public Map<String, Object> getValues() {
        Map<String, Object> values = new LinkedHashMap<>();
        ConfigurationSection d = root.copyDefaults ? defaultSection() : null;
        if (d != null) values.putAll(d.getValues());
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            values.put(e.getKey(), v instanceof ConfigurationSection ? ((ConfigurationSection) v).getValues() : v);
        }
        return values;
    }

    public boolean isSet(String p) { return (root.copyDefaults ? get(p) : raw(p)) != null; }
    public boolean contains(String p) { return get(p) != null; }
    public String getString(String p) { return getString(p, null); }

    public String getString(String p, String def) {
        Object v = get(p);
        return v != null ? v.toString() : def;
    }

    /**
     * A text value is parsed here, so "5" gives 5 and "2.7" gives 2, whereas Bukkit falls back to
     * the default for any value that is not a Number.
     */
    public int getInt(String p) {
        Object v = get(p);
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return v == null ? 0 : (int) Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean getBoolean(String p) {
        Object v = get(p);
        return v instanceof Boolean && (Boolean) v;
    }

    public List<String> getStringList(String p) {
        List<String> list = new ArrayList<>();
        Object v = get(p);
        if (v instanceof List) {
            for (Object o : (List<?>) v) if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) list.add(String.valueOf(o));
        }
        return list;
    }

    @Override
    public String toString() { return "MemorySection[path='" + path + "']"; }
}
