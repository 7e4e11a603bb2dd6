// Stand-in for Bukkit's ConfigurationSection: dotted paths into nested YAML maps.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    protected Map<String, Object> map = new LinkedHashMap<>();

    private Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object line : (List<?>) value) list.add(String.valueOf(line));
        }
        return list;
    }

    public boolean contains(String path) { return get(path) != null; }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        if (!(value instanceof Map)) return null;
        ConfigurationSection section = new ConfigurationSection();
        section.map = (Map<String, Object>) value;
        return section;
    }

    /** Only the keys of this level; the stand-in has no deep listing. */
    public Set<String> getKeys(boolean deep) { return map.keySet(); }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = map;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
            section = (Map<String, Object>) section.get(keys[i]);
        }
        // A null value is stored as a key holding null, which save writes out; Bukkit's set
        // removes the key instead.
        section.put(keys[keys.length - 1], value);
    }
}
