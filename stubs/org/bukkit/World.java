// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();
    Block getBlockAt(int x, int y, int z);
    int getHighestBlockYAt(int x, int z);
    <T extends Entity> T spawn(Location location, Class<T> clazz);
    <T extends Entity> Collection<T> getEntitiesByClass(Class<T> clazz);
    Item dropItem(Location location, ItemStack item);
}
