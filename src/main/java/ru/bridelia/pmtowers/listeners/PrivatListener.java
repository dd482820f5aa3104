/*
 * Cancels block breaking, placing and block interaction inside any tower's privat region, with
 * each action governed by its own privat.* config flag. All three handlers share isProtected,
 * which asks PrivatManager whether the block lies in a registered region.
 */
package ru.bridelia.pmtowers.listeners;

import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import rip.jnic.nativeobfuscator.Native;

import ru.bridelia.pmtowers.PmTowers;

import wendogs.nativka.Loader;

public class PrivatListener implements Listener {
    @Native
    private final PmTowers plugin;

    public PrivatListener(PmTowers plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBreak(BlockBreakEvent event) { if (isProtected(event.getBlock(), plugin.getConfigManager().isBreakAllowed())) event.setCancelled(true); }

    /**
     * A true flag lets the action through everywhere; a null block, as when clicking air, is never
     * protected.
     */
    private boolean isProtected(Block block, boolean allowed) {
        return !allowed && block != null && plugin.getPrivatManager().isInPrivat(block.getLocation());
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent event) { if (isProtected(event.getBlock(), plugin.getConfigManager().isBuildAllowed())) event.setCancelled(true); }

    /**
     * Covers any click on a block inside a region, including opening containers, whenever
     * privat.open is false.
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent event) { if (isProtected(event.getClickedBlock(), plugin.getConfigManager().isOpenAllowed())) event.setCancelled(true); }

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(1, PrivatListener.class);
        $wendogsLoader();
    }
}
