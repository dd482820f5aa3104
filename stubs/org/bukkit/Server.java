// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

/**
 * Declares only three of Bukkit's many Server methods.
 */
public interface Server {
    String getIp();
    PluginManager getPluginManager();
    World getWorld(String name);
}
