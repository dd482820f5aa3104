/*
 * Holds loot lists keyed by an id, loads them from loot.yml and saves them back to it in the data
 * folder, and is registered as a listener for inventory closing. The bodies of the menu,
 * random-loot and close methods are native. The Java side covers only the file round-trip, which
 * PmTowers.start and onDisable call.
 */
package ru.bridelia.pmtowers.managers;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

import rip.jnic.nativeobfuscator.Native;

import ru.bridelia.pmtowers.PmTowers;

import wendogs.nativka.Loader;

public class EditorMenuManager implements Listener {

    @Native
    private final PmTowers plugin;
    /**
     * Each id maps to the item list stored under the same top-level key in loot.yml.
     */
    private final Map<String, List<ItemStack>> loot = new HashMap<>();
    @Native
    private File lootFile;
    private final Map<UUID, String> editing = new HashMap<>();

    public EditorMenuManager(PmTowers plugin) {
        this.plugin = plugin;
        this.lootFile = new File(plugin.getDataFolder(), "loot.yml");
        if (!lootFile.exists()) {
            plugin.saveResource("loot.yml", false);
        }
    }

    @SuppressWarnings("unchecked")
    public void loadLoot() {
        YamlConfiguration db = YamlConfiguration.loadConfiguration(lootFile);
        // The cast is unchecked: each entry is taken as an item list without checking its element
        // types.
        db.getKeys(false).forEach(id -> loot.put(id, (List<ItemStack>) db.getList(id)));
    }

    public void saveLoot() {
        YamlConfiguration db = new YamlConfiguration();
        // The whole file is rewritten from the map, with one top-level key per id.
        loot.forEach(db::set);
        try {
            db.save(lootFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public native void openEditorMenu(Player player, String chestId);

    public native List<ItemStack> getRandomLoot(String rarity);

    @EventHandler
    public native void onClose(InventoryCloseEvent e);

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(5, EditorMenuManager.class);
        $wendogsLoader();
    }
}
