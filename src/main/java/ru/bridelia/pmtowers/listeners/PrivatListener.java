package ru.bridelia.pmtowers.listeners;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import rip.jnic.nativeobfuscator.Native;

import ru.bridelia.pmtowers.PmTowers;

import wendogs.nativka.Loader;

/**
 * Reacts to block breaks, placements and interactions. Its handlers fire only after an instance is
 * passed to PluginManager.registerEvents.
 */
public class PrivatListener implements Listener {
    @Native
    private final PmTowers plugin;

    public PrivatListener(PmTowers plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public native void onBreak(BlockBreakEvent event);

    private void onBreakImpl(BlockBreakEvent event) { protect(event, event.getBlock(), plugin.getConfigManager().isBreakAllowed()); }

    private void protect(Cancellable event, Block block, boolean allowed) {
        if (!allowed && block != null && plugin.getPrivatManager().isInPrivat(block.getLocation())) event.setCancelled(true);
    }

    @EventHandler
    public native void onPlace(BlockPlaceEvent event);

    private void onPlaceImpl(BlockPlaceEvent event) { protect(event, event.getBlock(), plugin.getConfigManager().isBuildAllowed()); }

    /**
     * Bukkit may fire PlayerInteractEvent once per hand, so this can run twice for one click.
     */
    @EventHandler
    public native void onInteract(PlayerInteractEvent event);

    private void onInteractImpl(PlayerInteractEvent event) { protect(event, event.getClickedBlock(), plugin.getConfigManager().isOpenAllowed()); }

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(1, PrivatListener.class);
        $wendogsLoader();
    }
}
