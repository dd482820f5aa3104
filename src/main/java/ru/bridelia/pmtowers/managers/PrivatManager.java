package ru.bridelia.pmtowers.managers;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

import rip.jnic.nativeobfuscator.Native;

import wendogs.nativka.Loader;

public class PrivatManager {
    @Native
    private final Plugin plugin;
    /**
     * Regions are keyed by an integer, and getPrivat and removePrivat look them up by tower
     * number. This is a plain HashMap with no synchronization.
     */
    private final Map<Integer, PrivatRegion> privats = new HashMap<>();

    public PrivatManager(Plugin plugin) {
        this.plugin = plugin;
    }

    public native void addPrivat(Location center, int radius);

    public native PrivatRegion getPrivat(int towerNum);

    public native boolean isInPrivat(Location loc);

    public native void removePrivat(int towerNum);

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(6, PrivatManager.class);
        $wendogsLoader();
    }
}
