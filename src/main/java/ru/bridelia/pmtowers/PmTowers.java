package ru.bridelia.pmtowers;

import org.bukkit.plugin.java.JavaPlugin;

import rip.jnic.nativeobfuscator.Native;

import ru.bridelia.pmtowers.managers.CardManager;
import ru.bridelia.pmtowers.managers.ConfigManager;
import ru.bridelia.pmtowers.managers.EditorMenuManager;
import ru.bridelia.pmtowers.managers.PrivatManager;
import ru.bridelia.pmtowers.managers.TowerManager;

import wendogs.nativka.Loader;

/**
 * Plugin entry point. Bukkit creates it once and calls onEnable and onDisable around its lifetime.
 * It keeps one shared instance and one of each manager.
 */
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
    public native void onEnable();

    @Override
    public native void onDisable();


    public native static PmTowers getInstance();

    // --- Геттеры ---
    public native ConfigManager getConfigManager();

    public native TowerManager getTowerManager();

    public native CardManager getCardManager();

    public native PrivatManager getPrivatManager();

    public native EditorMenuManager getEditorMenuManager();

    private native boolean isIpAllowed();

    private native String getServerIp();

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(9, PmTowers.class);
        // This is called only after the registration above, because it is one of the native
        // methods that registration binds.
        $wendogsLoader();
    }
}
