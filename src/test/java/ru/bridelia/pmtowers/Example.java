/*
 * Runs the plugin outside a real server: a Mockito server with a fixed IP and a mocked plugin
 * manager is installed in Bukkit, then the class named under main in plugin.yml is built by
 * reflection through its no-argument constructor and onEnable is called, so any check in onEnable
 * sees only these mocks.
 */
package ru.bridelia.pmtowers;

import static org.mockito.Mockito.*;

import java.util.Map;

import org.bukkit.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Does the server's part: hands Bukkit a server, makes the class that plugin.yml names and enables it. */
public class Example {
    public static void main(String[] args) throws Exception {
        Server server = mock(Server.class);
        PluginManager plugins = mock(PluginManager.class);
        when(server.getIp()).thenReturn("127.0.0.1");
        when(server.getPluginManager()).thenReturn(plugins);
        // A disable request is only printed, so a plugin that turns itself off shows it in the
        // output and the run still ends normally.
        doAnswer(i -> { System.out.println("The plugin was disabled."); return null; }).when(plugins).disablePlugin(any());
        Bukkit.setServer(server);
        Map<String, String> description = new Yaml().load(Example.class.getResourceAsStream("/plugin.yml"));
        ((JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance()).onEnable();
    }
}
