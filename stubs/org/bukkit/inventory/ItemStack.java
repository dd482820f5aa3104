// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;

/** Public fields let SnakeYAML keep it as a bean. */
public class ItemStack {
    public Material type;
    public int amount;

    protected ItemStack() { }
    public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
    public Material getType() { return type; }
    public boolean isSimilar(ItemStack other) { return other != null && other.type == type; }
    public ItemStack clone() { return new ItemStack(type, amount); }
}
