// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.Yaml;

/** Loads and saves the tree with SnakeYAML; an item is a map marked "==". */
public class YamlConfiguration extends FileConfiguration {
    private static final String ITEM = "org.bukkit.inventory.ItemStack";

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader in = Files.newBufferedReader(file.toPath())) {
            if (convert(new Yaml().load(in)) instanceof Map m) config.map.putAll(m);
        } catch (IOException e) {
            // As in Bukkit, a file that cannot be read gives an empty configuration.
        }
        return config;
    }

    public void save(File file) throws IOException { Files.writeString(file.toPath(), new Yaml().dump(convert(map))); }

    /** Turns items into marked maps and back, and keys into strings. */
    private static Object convert(Object o) {
        if (o instanceof ItemStack i) return Map.of("==", ITEM, "type", i.getType().name(), "amount", i.getAmount());
        if (o instanceof List<?> l) return l.stream().map(YamlConfiguration::convert).collect(Collectors.toList());
        if (!(o instanceof Map<?, ?> m)) return o;
        if (ITEM.equals(m.get("=="))) return new ItemStack(Material.valueOf((String) m.get("type")), (Integer) m.get("amount"));
        Map<String, Object> r = new LinkedHashMap<>();
        m.forEach((k, v) -> r.put(String.valueOf(k), convert(v)));
        return r;
    }
}
