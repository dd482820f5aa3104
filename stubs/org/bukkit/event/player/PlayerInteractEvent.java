// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class PlayerInteractEvent extends Event {
    private final Block clicked;

    /**
     * Bukkit's constructor also takes player, action, item and face.
     */
    public PlayerInteractEvent(Block clicked) { this.clicked = clicked; }
    public Block getClickedBlock() { return clicked; }
}
