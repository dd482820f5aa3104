package ru.bridelia.pmtowers.commands;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

import rip.jnic.nativeobfuscator.Native;

import ru.bridelia.pmtowers.PmTowers;

import wendogs.nativka.Loader;

/**
 * Handles the plugin's command and its tab completion. It runs only after being set as executor
 * and tab completer of a command declared in plugin.yml.
 */
public class PmTowersCommand implements CommandExecutor, TabCompleter {
    @Native
    private final PmTowers plugin;

    public PmTowersCommand(PmTowers plugin) {
        this.plugin = plugin;
    }

    @Override
    public native boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    @Override
    public native List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(0, PmTowersCommand.class);
        // This is called after registration because it is itself a native method bound there.
        $wendogsLoader();
    }
}
