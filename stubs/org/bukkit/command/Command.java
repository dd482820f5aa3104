// Bukkit API stand-in.
package org.bukkit.command;

public abstract class Command {
}
