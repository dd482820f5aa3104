// Bukkit API stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event {
    private final Block block;

    /**
     * Bukkit's constructor also takes the player.
     */
    public BlockBreakEvent(Block block) { this.block = block; }
    public Block getBlock() { return block; }
}
