/*
 * Keeps named item cards in memory, keyed by an id, and mirrors them to cards.yml in the data
 * folder. loadCards must run before lookups. setCard stores a copy of the player's held item and
 * saves at once, while getCard and giveCard hand out clones, so callers get their own copies.
 */
package ru.bridelia.pmtowers.managers;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

import rip.jnic.nativeobfuscator.Native;

import ru.bridelia.pmtowers.utils.MessageUtil;

import wendogs.nativka.Loader;

public class CardManager {

    @Native
    private final Plugin plugin;
    private final Map<String, ItemStack> cards = new HashMap<>();
    @Native
    private final File cardsDb;

    public CardManager(Plugin plugin) {
        this.plugin = plugin;
        this.cardsDb = new File(plugin.getDataFolder(), "cards.yml");
        // The jar's cards.yml is copied out only on first run; an existing file is left as is.
        if (!cardsDb.exists()) {
            plugin.saveResource("cards.yml", false);
        }
    }

    public void loadCards() {
        YamlConfiguration db = YamlConfiguration.loadConfiguration(cardsDb);
        db.getKeys(false).forEach(id -> cards.put(id, db.getItemStack(id)));
    }

    public void saveCards() {
        YamlConfiguration db = new YamlConfiguration();
        // The file is rebuilt from the map on each save, overwriting whatever was on disk.
        cards.forEach(db::set);
        try {
            db.save(cardsDb);
        } catch (IOException e) {
            // A write failure reaches the caller, such as setCard or onDisable, as an unchecked
            // exception.
            throw new UncheckedIOException(e);
        }
    }

    public void setCard(Player player, String id) {
        ItemStack hand = player.getInventory().getItemInMainHand();
        // An empty hand reports as AIR, so nothing is stored and the file is untouched.
        if (hand.getType() == Material.AIR) {
            MessageUtil.send(player, "&cВозьмите предмет в руку");
            return;
        }
        // Storing a clone keeps later changes to the held stack out of the saved card; an existing
        // id is overwritten.
        cards.put(id, hand.clone());
        saveCards();
        MessageUtil.send(player, "&aКарта {0} сохранена", id);
    }

    public void giveCard(Player player, String id) {
        ItemStack card = getCard(id);
        if (card != null) player.getInventory().addItem(card);
        MessageUtil.send(player, card == null ? "&cКарты {0} нет" : "&aКарта {0} выдана", id);
    }

    public ItemStack getCard(String id) { return cards.containsKey(id) ? cards.get(id).clone() : null; }

    /**
     * isSimilar ignores stack size, so a stack of five copies of the card still matches.
     */
    public boolean isCard(ItemStack item, String id) { return cards.containsKey(id) && cards.get(id).isSimilar(item); }

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(3, CardManager.class);
        $wendogsLoader();
    }
}
