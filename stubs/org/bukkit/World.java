// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Entity;

/**
 * Declares only two of Bukkit's World methods.
 */
public interface World {
    String getName();
    <T extends Entity> Collection<T> getEntitiesByClass(Class<T> cls);
}
