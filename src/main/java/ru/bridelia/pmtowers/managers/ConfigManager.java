package ru.bridelia.pmtowers.managers;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import rip.jnic.nativeobfuscator.Native;

import wendogs.nativka.Loader;

public class ConfigManager {

    @Native
    private final JavaPlugin plugin;
    @Native
    private final FileConfiguration config;

    public ConfigManager(JavaPlugin plugin) {
        this.plugin = plugin;
        // The config is captured once. After reloadConfig() the plugin hands out a new
        // FileConfiguration, but this field keeps the old one until a new ConfigManager is built.
        this.config = plugin.getConfig();
    }

    public native String getWorld();

    public native int getMaxSpawnTowers();

    public native String getSchematicName();

    public native int getPrivatRadius();

    public native boolean isBuildAllowed();

    public native boolean isOpenAllowed();

    public native boolean isBreakAllowed();

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(4, ConfigManager.class);
        $wendogsLoader();
    }
}
