// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.HashMap;

/**
 * Lacks Bukkit's Inventory supertype and most methods.
 */
public interface PlayerInventory {
    ItemStack getItemInMainHand();
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
