// Bukkit API stand-in.
package org.bukkit.plugin;

import java.io.File;

/**
 * Lacks Bukkit's TabExecutor supertype and most methods.
 */
public interface Plugin {
    File getDataFolder();
    void saveResource(String path, boolean replace);
}
