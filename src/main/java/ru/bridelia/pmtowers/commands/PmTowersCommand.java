/*
 * Handles /pmtowers and its tab completion, sending each of the five subcommands in WORDS to
 * TowerManager or CardManager. Every subcommand needs an argument after it.
 */
package ru.bridelia.pmtowers.commands;

import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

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

public class PmTowersCommand implements CommandExecutor, TabCompleter {
    private static final List<String> WORDS = List.of("spawn", "remove", "editor", "setcard", "givecard");
    @Native
    private final PmTowers plugin;

    public PmTowersCommand(PmTowers plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A missing second argument is treated like an unknown word, so the usage line is shown.
        String word = args.length < 2 ? "" : args[0];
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
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Suggests subcommands for the first argument, tower numbers 1 to max-spawn-towers for
        // spawn, and existing tower numbers for remove; nothing is offered past the second
        // argument.
        Stream<?> options = args.length == 1 ? WORDS.stream() : args.length > 2 ? Stream.empty()
                : args[0].equals("spawn") ? IntStream.rangeClosed(1, plugin.getConfigManager().getMaxSpawnTowers()).boxed()
                : args[0].equals("remove") ? plugin.getTowerManager().towers.keySet().stream() : Stream.empty();
        // Options are filtered by the text being typed: with max-spawn-towers at 12, 'spawn 1'
        // leaves 1, 10, 11 and 12.
        return options.map(String::valueOf).filter(option -> option.startsWith(args[args.length - 1])).toList();
    }

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(0, PmTowersCommand.class);
        $wendogsLoader();
    }
}
