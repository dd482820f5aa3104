// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
    UUID getUniqueId();
    void setGravity(boolean gravity);
    void setCustomName(String name);
    void setCustomNameVisible(boolean flag);
    Set<String> getScoreboardTags();
    boolean addScoreboardTag(String tag);
    void remove();
}
