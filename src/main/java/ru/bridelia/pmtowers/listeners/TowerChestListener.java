/*
 * Declares a PlayerInteractEvent handler and three private helpers whose bodies are native, taking
 * a chest location, a tower number, and a loot list with a player; the class holds the plugin
 * reference for them.
 */
package ru.bridelia.pmtowers.listeners;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import rip.jnic.nativeobfuscator.Native;

import ru.bridelia.pmtowers.PmTowers;

import wendogs.nativka.Loader;

public class TowerChestListener implements Listener {

    @Native
    private final PmTowers plugin;

    public TowerChestListener(PmTowers plugin) {
        this.plugin = plugin;
    }

    /**
     * Registered in PmTowers.start, so it receives every player interaction, as
     * PrivatListener.onInteract does.
     */
    @EventHandler
    public native void onPlayerInteract(PlayerInteractEvent event);

    private native int getTowerNumByChest(Location chestLoc);

    private native String getChestRarity(int tower, Location chestLoc);

    private native void animateChestLoot(Location chestLoc, List<ItemStack> lootItems, Player player);

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(2, TowerChestListener.class);
        $wendogsLoader();
    }
}
