// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static Server server;

    /**
     * Bukkit throws if a server is already set; this replaces it.
     */
    public static void setServer(Server server) { Bukkit.server = server; }
    public static String getIp() { return server.getIp(); }
    public static PluginManager getPluginManager() { return server.getPluginManager(); }
    public static World getWorld(String name) { return server.getWorld(name); }
}
