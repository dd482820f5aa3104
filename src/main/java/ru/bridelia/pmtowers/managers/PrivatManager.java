/*
 * Keeps one PrivatRegion per tower number and answers whether a location falls inside any of them;
 * regions are added as towers load and removed with their tower.
 */
package ru.bridelia.pmtowers.managers;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

import rip.jnic.nativeobfuscator.Native;

import ru.bridelia.pmtowers.PmTowers;

import wendogs.nativka.Loader;

public class PrivatManager {
    @Native
    private final Plugin plugin;
    private final Map<Integer, PrivatRegion> privats = new HashMap<>();

    public PrivatManager(Plugin plugin) {
        this.plugin = plugin;
    }

    public void addPrivat(Location center, int radius) {
        ((PmTowers) plugin).getTowerManager().towers.forEach((num, loc) -> {
            if (loc.equals(center)) privats.put(num, new PrivatRegion(center, radius));
        });
    }

    public PrivatRegion getPrivat(int towerNum) { return privats.get(towerNum); }

    /**
     * Scans every region, so the cost grows with the number of towers.
     */
    public boolean isInPrivat(Location loc) { return privats.values().stream().anyMatch(r -> r.contains(loc)); }

    public void removePrivat(int towerNum) { privats.remove(towerNum); }

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(6, PrivatManager.class);
        $wendogsLoader();
    }
}
