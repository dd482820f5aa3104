package ru.bridelia.pmtowers.utils;

import org.bukkit.command.CommandSender;

import wendogs.nativka.Loader;

public class MessageUtil {
    /**
     * args is a varargs array and is empty when only a message is passed.
     */
    public static native void send(CommandSender sender, String message, String... args);

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(11, MessageUtil.class);
        $wendogsLoader();
    }
}
