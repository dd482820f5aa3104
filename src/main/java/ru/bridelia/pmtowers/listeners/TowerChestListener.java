package ru.bridelia.pmtowers.listeners;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import rip.jnic.nativeobfuscator.Native;

import ru.bridelia.pmtowers.PmTowers;
import ru.bridelia.pmtowers.utils.MessageUtil;

import wendogs.nativka.Loader;

public class TowerChestListener implements Listener {

    @Native
    private final PmTowers plugin;

    public TowerChestListener(PmTowers plugin) {
        this.plugin = plugin;
    }

    /**
     * This shares PlayerInteractEvent with PrivatListener at the same default priority, so neither
     * may assume it runs before the other.
     */
    @EventHandler
    public native void onPlayerInteract(PlayerInteractEvent event);

    private void onPlayerInteractImpl(PlayerInteractEvent event) {
        Block block = event.getClickedBlock();
        int tower = block == null || block.getType() != Material.CHEST ? -1 : getTowerNumByChest(block.getLocation());
        if (tower < 0) return;
        event.setCancelled(true);
        // A tower chest gives its loot once.
        String id = getChestRarity(tower, block.getLocation());
        plugin.getTowerManager().towerChests.get(tower).remove(id);
        plugin.getTowerManager().saveTowers();
        animateChestLoot(block.getLocation(), plugin.getEditorMenuManager().getRandomLoot(id), event.getPlayer());
    }

    private native int getTowerNumByChest(Location chestLoc);

    private int getTowerNumByChestImpl(Location chestLoc) {
        for (var tower : plugin.getTowerManager().towerChests.entrySet()) if (tower.getValue().containsValue(chestLoc)) return tower.getKey();
        return -1;
    }

    private native String getChestRarity(int tower, Location chestLoc);

    private String getChestRarityImpl(int tower, Location chestLoc) {
        for (var chest : plugin.getTowerManager().towerChests.get(tower).entrySet()) if (chest.getValue().equals(chestLoc)) return chest.getKey();
        return null;
    }

    private native void animateChestLoot(Location chestLoc, List<ItemStack> lootItems, Player player);

    private void animateChestLootImpl(Location chestLoc, List<ItemStack> lootItems, Player player) {
        for (int i = 0; i < lootItems.size(); i++) {
            ItemStack item = lootItems.get(i);
            Bukkit.getScheduler().runTaskLater(plugin, () -> chestLoc.getWorld().dropItem(chestLoc.clone().add(0.5, 1, 0.5), item), 10L * (i + 1));
        }
        MessageUtil.send(player, "&aИз сундука выпало предметов: {0}", "" + lootItems.size());
    }

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(2, TowerChestListener.class);
        // This follows registration because it is native itself.
        $wendogsLoader();
    }
}
