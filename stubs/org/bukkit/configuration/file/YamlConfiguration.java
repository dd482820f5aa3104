// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.nodes.Tag;

/** Loads and saves the tree with SnakeYAML; an item is kept as a tagged bean. */
public class YamlConfiguration extends FileConfiguration {
    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        LoaderOptions options = new LoaderOptions();
        options.setTagInspector(new Tag(ItemStack.class)::equals);
        try (Reader in = Files.newBufferedReader(file.toPath())) {
            if (new Yaml(options).load(in) instanceof Map m) config.map.putAll(m);
        } catch (IOException e) {
            // As in Bukkit, a file that cannot be read gives an empty configuration.
        }
        return config;
    }

    public void save(File file) throws IOException { Files.writeString(file.toPath(), new Yaml().dump(map)); }
}
