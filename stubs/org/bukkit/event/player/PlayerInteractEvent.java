// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class PlayerInteractEvent extends Event implements Cancellable {
    private final Player player;
    private final Block clicked;

    public PlayerInteractEvent(Player player, Block clicked) { this.player = player; this.clicked = clicked; }
    public Player getPlayer() { return player; }
    public Block getClickedBlock() { return clicked; }
}
