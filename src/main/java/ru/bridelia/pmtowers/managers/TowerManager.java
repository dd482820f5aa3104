package ru.bridelia.pmtowers.managers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.kyori.adventure.nbt.CompoundBinaryTag;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import rip.jnic.nativeobfuscator.Native;

import ru.bridelia.pmtowers.PmTowers;
import ru.bridelia.pmtowers.utils.MessageUtil;
import ru.bridelia.pmtowers.utils.SchematicUtil;

import wendogs.nativka.Loader;

public class TowerManager {

    @Native
    private final Plugin plugin;
    /**
     * Both maps are public and mutable, so any class can change them directly. They are plain
     * HashMaps with no synchronization.
     */
    public final Map<Integer, Location> towers = new HashMap<>();
    /**
     * For each tower number, this maps a chest key to its location.
     */
    public final Map<Integer, Map<String, Location>> towerChests = new HashMap<>();
    @Native
    private File towersDb;



    public TowerManager(Plugin plugin) {
        this.plugin = plugin;
        // towers.yml is copied from the jar only when absent. The towers map stays empty until
        // loadTowers runs.
        this.towersDb = new File(plugin.getDataFolder(), "towers.yml");
        if (!towersDb.exists()) {
            plugin.saveResource("towers.yml", false);
        }
    }

    public native void loadTowers();

    private void loadTowersImpl() {
        YamlConfiguration db = YamlConfiguration.loadConfiguration(towersDb);
        for (String key : db.getKeys(false)) {
            int num = Integer.parseInt(key);
            Map<String, Location> chests = new LinkedHashMap<>();
            for (Object chest : db.getList(key + ".chests")) chests.put(chest.toString().split(",")[0], parse(chest.toString(), 1));
            towers.put(num, parse(db.getString(key + ".location"), 0));
            towerChests.put(num, chests);
            addPrivat(num);
        }
    }

    private void addPrivat(int num) {
        PmTowers pmTowers = (PmTowers) plugin;
        pmTowers.getPrivatManager().addPrivat(towers.get(num), pmTowers.getConfigManager().getPrivatRadius());
    }

    public native void saveTowers();

    /** towers.yml: per tower, its location "world,x,y,z" and its chests "id,world,x,y,z". */
    private void saveTowersImpl() throws IOException {
        YamlConfiguration db = new YamlConfiguration();
        towers.forEach((num, loc) -> {
            db.set(num + ".location", format(loc));
            db.set(num + ".chests", towerChests.get(num).entrySet().stream().map(c -> c.getKey() + "," + format(c.getValue())).toList());
        });
        db.save(towersDb);
    }

    private static String format(Location loc) {
        return loc.getWorld().getName() + "," + loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ();
    }

    private static Location parse(String text, int from) {
        String[] p = text.split(",");
        return new Location(Bukkit.getWorld(p[from]), Integer.parseInt(p[from + 1]), Integer.parseInt(p[from + 2]), Integer.parseInt(p[from + 3]));
    }

    public native void spawnTower(Player player, int towerNum);

    private void spawnTowerImpl(Player player, int towerNum) {
        ConfigManager config = ((PmTowers) plugin).getConfigManager();
        File schematic = new File(plugin.getDataFolder(), config.getSchematicName());
        Location loc = findTowerSpawnLocation();
        if (towerNum < 1 || towerNum > config.getMaxSpawnTowers() || towers.containsKey(towerNum)) {
            MessageUtil.send(player, "&cБашня {0} уже стоит или номер не от 1 до {1}", "" + towerNum, "" + config.getMaxSpawnTowers());
        } else if (!schematic.exists() || loc == null) {
            MessageUtil.send(player, "&cНет схемы {0} или мира {1}", schematic.getName(), config.getWorld());
        } else {
            SchematicUtil.pasteSchematic(loc, schematic);
            Bukkit.getScheduler().runTaskLater(plugin, () -> _lambda$spawnTower$0(loc, schematic, towerNum, player), 1);
        }
    }

    private static native int _lambda$findTowerChests$1(Block block);

    private static int _lambda$findTowerChests$1Impl(Block block) { return block.getY(); }

    private native Location findTowerSpawnLocation();

    private Location findTowerSpawnLocationImpl() {
        World world = Bukkit.getWorld(((PmTowers) plugin).getConfigManager().getWorld());
        int x = new Random().nextInt(2001) - 1000, z = new Random().nextInt(2001) - 1000;
        return world == null ? null : new Location(world, x, world.getHighestBlockYAt(x, z) + 1, z);
    }

    public native Location getTowerLocation(int tower);

    private Location getTowerLocationImpl(int tower) { return towers.get(tower); }

    public native Map<String, Location> getChestLocations(int towerNum);

    private Map<String, Location> getChestLocationsImpl(int towerNum) { return towerChests.get(towerNum); }

    public native void openEditorMenu(Player player, String towerName);

    private void openEditorMenuImpl(Player player, String towerName) {
        ((PmTowers) plugin).getEditorMenuManager().openEditorMenu(player, towerName);
    }

    private native Map<String, Location> findTowerChests(Location base, File schematic);

    private Map<String, Location> findTowerChestsImpl(Location base, File schematic) throws IOException {
        CompoundBinaryTag tag = SchematicUtil.read(schematic);
        List<Block> found = new ArrayList<>();
        for (int i = 0; i < tag.getInt("Width") * tag.getInt("Height") * tag.getInt("Length"); i++) {
            Block block = SchematicUtil.blockAt(base, tag, i);
            if (block.getType() == Material.CHEST) found.add(block);
        }
        found.sort(Comparator.comparingInt(TowerManager::_lambda$findTowerChests$1));
        Map<String, Location> chests = new LinkedHashMap<>();
        found.forEach(block -> chests.put("chest" + (chests.size() + 1), block.getLocation()));
        return chests;
    }

    public native void spawnHolograms(int towerNum, Map<String, Location> chests);

    private void spawnHologramsImpl(int towerNum, Map<String, Location> chests) {
        chests.forEach((id, loc) -> {
            ArmorStand stand = loc.getWorld().spawn(loc.clone().add(0.5, 1, 0.5), ArmorStand.class);
            stand.setVisible(false);
            stand.setGravity(false);
            stand.setCustomName(id);
            stand.setCustomNameVisible(true);
            stand.addScoreboardTag("pmtowers_" + towerNum);
        });
    }

    public native void removeHolograms(int towerNum);

    private void removeHologramsImpl(int towerNum) {
        for (ArmorStand stand : towers.get(towerNum).getWorld().getEntitiesByClass(ArmorStand.class)) {
            if (stand.getScoreboardTags().contains("pmtowers_" + towerNum)) stand.remove();
        }
    }

    public native boolean removeTower(int towerNum);

    private boolean removeTowerImpl(int towerNum) {
        if (!towers.containsKey(towerNum)) return false;
        removeHolograms(towerNum);
        ((PmTowers) plugin).getPrivatManager().removePrivat(towerNum);
        towers.remove(towerNum);
        towerChests.remove(towerNum);
        saveTowers();
        return true;
    }

    public static native void $wendogsLoader();

    private native void _lambda$spawnTower$0(Location baseLoc, File schematic, int towerNum, Player player);

    private void _lambda$spawnTower$0Impl(Location baseLoc, File schematic, int towerNum, Player player) {
        towers.put(towerNum, baseLoc);
        towerChests.put(towerNum, findTowerChests(baseLoc, schematic));
        spawnHolograms(towerNum, towerChests.get(towerNum));
        addPrivat(towerNum);
        saveTowers();
        MessageUtil.send(player, "&aБашня {0} появилась: {1}", "" + towerNum, format(baseLoc));
    }

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(8, TowerManager.class);
        // This is called after registration because it is native itself.
        $wendogsLoader();
    }

}
