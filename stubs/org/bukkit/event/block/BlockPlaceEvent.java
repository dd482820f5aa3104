// Bukkit API stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
    private final Block block;

    /**
     * Bukkit's constructor also needs the player, item and other context.
     */
    public BlockPlaceEvent(Block block) { this.block = block; }
    public Block getBlock() { return block; }
}
