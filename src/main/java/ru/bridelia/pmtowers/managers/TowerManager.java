/*
 * Tracks towers by number, with each tower's base location and named chest locations, and loads
 * them from towers.yml and saves them back. Loading also registers a privat region for each tower.
 * Removing a tower drops its holograms, region and map entries, then rewrites the file. The towers
 * and towerChests maps keep the same keys. Spawning, chest discovery and hologram creation are
 * native.
 */
package ru.bridelia.pmtowers.managers;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import rip.jnic.nativeobfuscator.Native;

import ru.bridelia.pmtowers.PmTowers;

import wendogs.nativka.Loader;

public class TowerManager {

    @Native
    private final Plugin plugin;
    /**
     * Public so PrivatManager and the tab completer can read tower numbers and locations directly.
     */
    public final Map<Integer, Location> towers = new HashMap<>();
    /**
     * Maps tower number to chest id to chest location, in the order the chests were listed in the
     * file.
     */
    public final Map<Integer, Map<String, Location>> towerChests = new HashMap<>();
    @Native
    private File towersDb;



    public TowerManager(Plugin plugin) {
        this.plugin = plugin;
        this.towersDb = new File(plugin.getDataFolder(), "towers.yml");
        if (!towersDb.exists()) {
            plugin.saveResource("towers.yml", false);
        }
    }

    public void loadTowers() {
        YamlConfiguration db = YamlConfiguration.loadConfiguration(towersDb);
        for (String key : db.getKeys(false)) {
            // Top-level keys must be whole numbers; any other key throws NumberFormatException.
            int num = Integer.parseInt(key);
            Map<String, Location> chests = new LinkedHashMap<>();
            // Each entry 'id,world,x,y,z' is split once for the id and parsed from index 1 for the
            // location, so 'a,world,10,64,-5' gives id a at 10, 64, -5.
            for (Object chest : db.getList(key + ".chests")) chests.put(chest.toString().split(",")[0], parse(chest.toString(), 1));
            // The tower is stored before addPrivat, since PrivatManager finds the region centre by
            // scanning this map.
            towers.put(num, parse(db.getString(key + ".location"), 0));
            towerChests.put(num, chests);
            addPrivat(num);
        }
    }

    private void addPrivat(int num) {
        PmTowers pmTowers = (PmTowers) plugin;
        pmTowers.getPrivatManager().addPrivat(towers.get(num), pmTowers.getConfigManager().getPrivatRadius());
    }

    /** towers.yml: per tower, its location "world,x,y,z" and its chests "id,world,x,y,z". */
    public void saveTowers() {
        YamlConfiguration db = new YamlConfiguration();
        towers.forEach((num, loc) -> {
            db.set(num + ".location", format(loc));
            // Needs a chest map for every tower number; loadTowers and removeTower keep the two
            // maps' keys in step.
            db.set(num + ".chests", towerChests.get(num).entrySet().stream().map(c -> c.getKey() + "," + format(c.getValue())).toList());
        });
        try {
            db.save(towersDb);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String format(Location loc) {
        // Block coordinates drop fractions, so x=-0.5 is written as -1.
        return loc.getWorld().getName() + "," + loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ();
    }

    private static Location parse(String text, int from) {
        String[] p = text.split(",");
        return new Location(Bukkit.getWorld(p[from]), Integer.parseInt(p[from + 1]), Integer.parseInt(p[from + 2]), Integer.parseInt(p[from + 3]));
    }

    public native void spawnTower(Player player, int towerNum);

    private static native int getChestY(Block block);

    private native Location findTowerSpawnLocation();

    public Location getTowerLocation(int tower) { return towers.get(tower); }

    public Map<String, Location> getChestLocations(int towerNum) { return towerChests.get(towerNum); }

    public void openEditorMenu(Player player, String chestId) {
        ((PmTowers) plugin).getEditorMenuManager().openEditorMenu(player, chestId);
    }

    private native Map<String, Location> findTowerChests(Location base, File schematic);

    public native void spawnHolograms(int towerNum, Map<String, Location> chests);

    public void removeHolograms(int towerNum) {
        // Armour stands are matched by the scoreboard tag pmtowers_ plus the number, so tower 3
        // clears those tagged pmtowers_3 in its world.
        for (ArmorStand stand : towers.get(towerNum).getWorld().getEntitiesByClass(ArmorStand.class)) {
            if (stand.getScoreboardTags().contains("pmtowers_" + towerNum)) stand.remove();
        }
    }

    public boolean removeTower(int towerNum) {
        if (!towers.containsKey(towerNum)) return false;
        // Holograms go first because removeHolograms needs towers.get(towerNum), which is null
        // once the tower is removed below.
        removeHolograms(towerNum);
        ((PmTowers) plugin).getPrivatManager().removePrivat(towerNum);
        towers.remove(towerNum);
        towerChests.remove(towerNum);
        saveTowers();
        return true;
    }

    public static native void $wendogsLoader();

    private native void finishSpawnTower(Location baseLoc, File schematic, int towerNum, Player player);

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(8, TowerManager.class);
        $wendogsLoader();
    }

}
