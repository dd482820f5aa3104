/*
 * Reads single settings from the plugin's config.yml on each call, through the FileConfiguration
 * captured at construction.
 */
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
        this.config = plugin.getConfig();
    }

    public String getWorld() { return config.getString("world"); }

    /**
     * A missing key reads as 0, which leaves the spawn tab completion empty because the range 1 to
     * 0 contains no numbers.
     */
    public int getMaxSpawnTowers() { return config.getInt("max-spawn-towers"); }

    public String getSchematicName() { return config.getString("schematic"); }

    public int getPrivatRadius() { return config.getInt("privat.radius"); }

    /**
     * The three privat flags read false when absent, and false makes PrivatListener block that
     * action inside regions.
     */
    public boolean isBuildAllowed() { return config.getBoolean("privat.build"); }

    public boolean isOpenAllowed() { return config.getBoolean("privat.open"); }

    public boolean isBreakAllowed() { return config.getBoolean("privat.break"); }

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(4, ConfigManager.class);
        $wendogsLoader();
    }
}
