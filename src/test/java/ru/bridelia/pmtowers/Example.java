package ru.bridelia.pmtowers;

import static org.mockito.Mockito.*;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Starts the plugin as a server would: hands Bukkit a server, makes the class plugin.yml names, enables it. */
public class Example {
    public static void main(String[] args) throws Exception {
        Server server = mock(Server.class);
        PluginManager plugins = mock(PluginManager.class);
        when(server.getIp()).thenReturn("127.0.0.1");
        when(server.getPluginManager()).thenReturn(plugins);
        Bukkit.setServer(server);
        Map<String, String> description = new Yaml().load(Example.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        System.out.println(mockingDetails(plugins).getInvocations().toString().contains("disablePlugin") ? "The plugin disabled itself." : "The plugin is enabled.");
    }
}
