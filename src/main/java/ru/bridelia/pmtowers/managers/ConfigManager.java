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

    private String getWorldImpl() { return config.getString("world"); }

    public native int getMaxSpawnTowers();

    private int getMaxSpawnTowersImpl() { return config.getInt("max-spawn-towers"); }

    public native String getSchematicName();

    private String getSchematicNameImpl() { return config.getString("schematic"); }

    public native int getPrivatRadius();

    private int getPrivatRadiusImpl() { return config.getInt("privat.radius"); }

    public native boolean isBuildAllowed();

    private boolean isBuildAllowedImpl() { return config.getBoolean("privat.build"); }

    public native boolean isOpenAllowed();

    private boolean isOpenAllowedImpl() { return config.getBoolean("privat.open"); }

    public native boolean isBreakAllowed();

    private boolean isBreakAllowedImpl() { return config.getBoolean("privat.break"); }

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(4, ConfigManager.class);
        $wendogsLoader();
    }
}
