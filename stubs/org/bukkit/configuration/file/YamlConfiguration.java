// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Loads and saves the tree with SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {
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

    public void save(File file) throws IOException { Files.writeString(file.toPath(), new Yaml().dump(map)); }

    /** Turns keys into strings, as Bukkit does. */
    private static Object convert(Object o) {
        if (!(o instanceof Map<?, ?> m)) return o;
        Map<String, Object> r = new LinkedHashMap<>();
        m.forEach((k, v) -> r.put(String.valueOf(k), convert(v)));
        return r;
    }
}
