// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.inventory.PlayerInventory;

/**
 * Extends Entity directly; Bukkit's goes through LivingEntity.
 */
public interface HumanEntity extends Entity {
    PlayerInventory getInventory();
}
