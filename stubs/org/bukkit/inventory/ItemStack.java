// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;

public class ItemStack {
    private final Material type;
    private final int amount;

    public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public boolean isSimilar(ItemStack other) { return other != null && other.type == type; }
    public ItemStack clone() { return new ItemStack(type, amount); }
    public boolean equals(Object o) { return o instanceof ItemStack i && isSimilar(i) && i.amount == amount; }
    public int hashCode() { return Objects.hash(type, amount); }
}
