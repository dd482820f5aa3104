/*
 * Declares only a static native method that takes a location and a schematic file, and binds its
 * implementation when the class loads.
 */
package ru.bridelia.pmtowers.utils;

import java.io.File;

import org.bukkit.Location;

import wendogs.nativka.Loader;

public class SchematicUtil {
    public static native void pasteSchematic(Location loc, File schematicFile);

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(12, SchematicUtil.class);
        $wendogsLoader();
    }
}
