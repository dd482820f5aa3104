package ru.bridelia.pmtowers.commands;

import java.util.List;
import java.util.stream.IntStream;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

import rip.jnic.nativeobfuscator.Native;

import ru.bridelia.pmtowers.PmTowers;
import ru.bridelia.pmtowers.managers.TowerManager;
import ru.bridelia.pmtowers.utils.MessageUtil;

import wendogs.nativka.Loader;

/**
 * Handles the plugin's command and its tab completion. It runs only after being set as executor
 * and tab completer of a command declared in plugin.yml.
 */
public class PmTowersCommand implements CommandExecutor, TabCompleter {
    private static final List<String> WORDS = List.of("spawn", "remove", "editor", "setcard", "givecard");
    @Native
    private final PmTowers plugin;

    public PmTowersCommand(PmTowers plugin) {
        this.plugin = plugin;
    }

    @Override
    public native boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    private boolean onCommandImpl(CommandSender sender, Command command, String label, String[] args) {
        String word = args.length < 2 ? "" : args[0].toLowerCase();
        TowerManager towers = plugin.getTowerManager();
        if (!WORDS.contains(word)) MessageUtil.send(sender, "&e/{0} <spawn|remove|editor|setcard|givecard> <номер|id>", label);
        else if (word.matches("spawn|remove") && !args[1].matches("\\d{1,9}")) MessageUtil.send(sender, "&cНужен номер башни");
        else if (word.equals("remove")) MessageUtil.send(sender, towers.removeTower(Integer.parseInt(args[1])) ? "&aБашня {0} удалена" : "&cБашни {0} нет", args[1]);
        else if (!(sender instanceof Player player)) MessageUtil.send(sender, "&cТолько для игроков");
        else if (word.equals("spawn")) towers.spawnTower(player, Integer.parseInt(args[1]));
        else if (word.equals("editor")) towers.openEditorMenu(player, args[1]);
        else if (word.equals("setcard")) plugin.getCardManager().setCard(player, args[1]);
        else plugin.getCardManager().giveCard(player, args[1]);
        return true;
    }

    @Override
    public native List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);

    private List<String> onTabCompleteImpl(CommandSender sender, Command command, String alias, String[] args) {
        List<String> options = List.of();
        if (args.length == 1) options = WORDS;
        else if (args.length == 2 && args[0].equalsIgnoreCase("spawn"))
            options = IntStream.rangeClosed(1, plugin.getConfigManager().getMaxSpawnTowers()).mapToObj(String::valueOf).toList();
        else if (args.length == 2 && args[0].equalsIgnoreCase("remove"))
            options = plugin.getTowerManager().towers.keySet().stream().map(String::valueOf).toList();
        String typed = args[args.length - 1].toLowerCase();
        return options.stream().filter(option -> option.startsWith(typed)).toList();
    }

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(0, PmTowersCommand.class);
        // This is called after registration because it is itself a native method bound there.
        $wendogsLoader();
    }
}
