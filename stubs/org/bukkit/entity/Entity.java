// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.command.CommandSender;

/**
 * Declares only two of Bukkit's Entity methods.
 */
public interface Entity extends CommandSender {
    Set<String> getScoreboardTags();
    void remove();
}
