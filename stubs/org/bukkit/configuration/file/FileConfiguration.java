// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

/** A tree of maps, read and written by dotted paths. */
public abstract class FileConfiguration {
    protected final Map<String, Object> map = new LinkedHashMap<>();

    public Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) value = value instanceof Map<?, ?> m ? m.get(key) : null;
        return value;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> m = map;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) m = (Map<String, Object>) m.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
        // Null is stored, where Bukkit removes the key.
        m.put(keys[keys.length - 1], value);
    }

    /**
     * Ignores deep, giving only top-level keys; Bukkit adds nested paths when deep is true.
     */
    public Set<String> getKeys(boolean deep) { return map.keySet(); }
    public String getString(String path) { return Objects.toString(get(path), null); }
    public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
    public List<?> getList(String path) { return get(path) instanceof List<?> l ? l : null; }
    public ItemStack getItemStack(String path) { return get(path) instanceof ItemStack i ? i : null; }
}
