/*
 * Turns & colour and format codes into section-sign codes, so '&aHi' becomes '§aHi'; an & before
 * any other character stays as is.
 */
package ru.bridelia.pmtowers.utils;

import wendogs.nativka.Loader;

public class ColorUtil {
    public static String color(String message) { return message.replaceAll("&([0-9a-fk-orA-FK-OR])", "\u00a7$1"); }

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(10, ColorUtil.class);
        $wendogsLoader();
    }
}
