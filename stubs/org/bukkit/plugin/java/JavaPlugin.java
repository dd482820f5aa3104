// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/** Reads plugin.yml from the jar; the data folder is plugins/<name> under the working directory. */
public abstract class JavaPlugin implements Plugin {
    private final Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
    private final Map<Object, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;

    protected JavaPlugin() { ((Map<?, ?>) description.getOrDefault("commands", Map.of())).keySet().forEach(c -> commands.put(c, new PluginCommand())); }
    public void onEnable() { }
    public void onDisable() { }
    public File getDataFolder() { return new File("plugins", (String) description.get("name")); }
    public Logger getLogger() { return Logger.getLogger(getDataFolder().getName()); }
    public PluginCommand getCommand(String name) { return commands.get(name); }
    public void saveDefaultConfig() { saveResource("config.yml", false); }

    public FileConfiguration getConfig() {
        // Reads only the file in the data folder; Bukkit also sets the jar's config.yml as
        // defaults.
        if (config == null) config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
        return config;
    }

    public void saveResource(String path, boolean replace) {
        File out = new File(getDataFolder(), path);
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalArgumentException("No resource " + path);
            out.getParentFile().mkdirs();
            // Keeps an existing file silently and throws on I/O errors, where Bukkit logs both.
            if (replace || !out.exists()) Files.write(out.toPath(), in.readAllBytes());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
