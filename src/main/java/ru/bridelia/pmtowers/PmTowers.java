/*
 * Bootstraps the plugin: on enable it asks the native isIpAllowed check whether to run, then
 * either wires up the managers, listeners and command or logs the server address and disables
 * itself. All managers are created before any of them loads data, because loading towers reaches
 * back through this class for the privat and config managers. Other classes share this instance
 * through getInstance and the getters. onDisable writes towers, cards and loot back to their YAML
 * files.
 */
package ru.bridelia.pmtowers;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import rip.jnic.nativeobfuscator.Native;

import ru.bridelia.pmtowers.commands.PmTowersCommand;
import ru.bridelia.pmtowers.listeners.PrivatListener;
import ru.bridelia.pmtowers.listeners.TowerChestListener;
import ru.bridelia.pmtowers.managers.CardManager;
import ru.bridelia.pmtowers.managers.ConfigManager;
import ru.bridelia.pmtowers.managers.EditorMenuManager;
import ru.bridelia.pmtowers.managers.PrivatManager;
import ru.bridelia.pmtowers.managers.TowerManager;

import wendogs.nativka.Loader;

public class PmTowers extends JavaPlugin {

    @Native
    private static PmTowers instance;

    @Native
    private ConfigManager configManager;
    @Native
    private TowerManager towerManager;
    @Native
    private CardManager cardManager;
    @Native
    private PrivatManager privatManager;
    @Native
    private EditorMenuManager editorMenuManager;

    @Override
    public void onEnable() {
        // When the check fails, start never runs, so every manager field stays null.
        if (isIpAllowed()) {
            start();
            return;
        }
        getLogger().severe("Адрес " + getServerIp() + " не лицензирован, плагин отключён");
        Bukkit.getPluginManager().disablePlugin(this);
    }

    /** The start behind the licence check. */
    void start() {
        instance = this;
        // Writes config.yml from the jar only if it is missing, before ConfigManager captures the
        // FileConfiguration from getConfig.
        saveDefaultConfig();
        configManager = new ConfigManager(this);
        towerManager = new TowerManager(this);
        cardManager = new CardManager(this);
        privatManager = new PrivatManager(this);
        editorMenuManager = new EditorMenuManager(this);
        // Loading waits until all five managers exist: loadTowers registers a privat region per
        // tower through getPrivatManager and getConfigManager, which would still be null earlier.
        towerManager.loadTowers();
        cardManager.loadCards();
        editorMenuManager.loadLoot();
        Bukkit.getPluginManager().registerEvents(new PrivatListener(this), this);
        Bukkit.getPluginManager().registerEvents(new TowerChestListener(this), this);
        Bukkit.getPluginManager().registerEvents(editorMenuManager, this);
        PmTowersCommand command = new PmTowersCommand(this);
        // getCommand returns null unless pmtowers is declared in the plugin descriptor.
        getCommand("pmtowers").setExecutor(command);
        getCommand("pmtowers").setTabCompleter(command);
    }

    @Override
    public void onDisable() {
        // Null means start never ran because the address check failed, so there is nothing to
        // save.
        if (towerManager == null) return;
        towerManager.saveTowers();
        cardManager.saveCards();
        editorMenuManager.saveLoot();
    }


    public static PmTowers getInstance() { return instance; }

    // --- Геттеры ---
    public ConfigManager getConfigManager() { return configManager; }

    public TowerManager getTowerManager() { return towerManager; }

    public CardManager getCardManager() { return cardManager; }

    public PrivatManager getPrivatManager() { return privatManager; }

    public EditorMenuManager getEditorMenuManager() { return editorMenuManager; }

    private native boolean isIpAllowed();

    private String getServerIp() { return Bukkit.getIp(); }

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(9, PmTowers.class);
        $wendogsLoader();
    }
}
