/*
 * Sends a message after filling its numbered placeholders and converting colour codes.
 */
package ru.bridelia.pmtowers.utils;

import org.bukkit.command.CommandSender;

import wendogs.nativka.Loader;

public class MessageUtil {
    public static void send(CommandSender sender, String message, String... args) {
        // Placeholders are filled before colouring, so & codes inside arguments are coloured too:
        // with the argument 'x', '&aКарта {0}' becomes '§aКарта x'.
        for (int i = 0; i < args.length; i++) message = message.replace("{" + i + "}", args[i]);
        sender.sendMessage(ColorUtil.color(message));
    }

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(11, MessageUtil.class);
        $wendogsLoader();
    }
}
