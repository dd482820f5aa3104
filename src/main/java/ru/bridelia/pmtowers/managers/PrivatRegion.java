/*
 * A square column around a tower's centre, reaching radius blocks each way on X and Z at any
 * height, in the same world object.
 */
package ru.bridelia.pmtowers.managers;

import org.bukkit.Location;

import rip.jnic.nativeobfuscator.Native;

import wendogs.nativka.Loader;

public class PrivatRegion {
    @Native
    private final Location center;
    @Native
    private final int radius;

    public PrivatRegion(Location center, int radius) {
        this.center = center;
        this.radius = radius;
    }

    /**
     * With radius 10 and centre x=100, z=50, the point x=110, z=40 is inside and x=111 is not, so
     * the square is 21 blocks wide; Y is ignored.
     */
    public boolean contains(Location loc) {
        return loc.getWorld() == center.getWorld() && Math.abs(loc.getBlockX() - center.getBlockX()) <= radius
                && Math.abs(loc.getBlockZ() - center.getBlockZ()) <= radius;
    }

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(7, PrivatRegion.class);
        $wendogsLoader();
    }
}
