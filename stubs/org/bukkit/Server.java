// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    String getIp();
    PluginManager getPluginManager();
    BukkitScheduler getScheduler();
    World getWorld(String name);
    BlockData createBlockData(String data);
    Inventory createInventory(InventoryHolder owner, int size, String title);
}
