package ru.bridelia.pmtowers.listeners;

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

    @EventHandler
    public native void onPlace(BlockPlaceEvent event);

    /**
     * Bukkit may fire PlayerInteractEvent once per hand, so this can run twice for one click.
     */
    @EventHandler
    public native void onInteract(PlayerInteractEvent event);

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(1, PrivatListener.class);
        $wendogsLoader();
    }
}
