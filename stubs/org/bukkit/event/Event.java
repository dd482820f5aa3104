// Bukkit API stand-in.
package org.bukkit.event;

/** Keeps the cancel flag of the events that are Cancellable. */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
