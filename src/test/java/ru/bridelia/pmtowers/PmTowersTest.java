package ru.bridelia.pmtowers;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import java.io.File;
import java.util.*;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import ru.bridelia.pmtowers.commands.PmTowersCommand;
import ru.bridelia.pmtowers.listeners.PrivatListener;
import ru.bridelia.pmtowers.listeners.TowerChestListener;
import ru.bridelia.pmtowers.managers.*;
import ru.bridelia.pmtowers.utils.MessageUtil;

import static org.bukkit.Material.*;

class PmTowersTest {
    final Fixture f = new Fixture();

    PmTowersTest() throws Exception { }

    @Test
    void unlicensedServerIsDisabled() {
        f.plugin.onEnable();
        verify(f.plugins).disablePlugin(f.plugin);
        assertNull(f.plugin.getTowerManager());
    }

    @Test
    void startWiresTheParts() {
        f.plugin.start();
        for (String name : List.of("config.yml", "towers.yml", "cards.yml", "loot.yml")) assertTrue(new File(f.plugin.getDataFolder(), name).exists());
        assertNotNull(f.plugin.getCardManager());
        f.listener(PrivatListener.class);
        f.listener(TowerChestListener.class);
        assertSame(f.plugin.getEditorMenuManager(), f.listener(EditorMenuManager.class));
        PluginCommand command = f.plugin.getCommand("pmtowers");
        assertInstanceOf(PmTowersCommand.class, command.getExecutor());
        assertSame(command.getExecutor(), command.getTabCompleter());
        ConfigManager config = f.plugin.getConfigManager();
        assertEquals(List.of("world", 5, "tower.schem", 20, false, false, false), List.of(config.getWorld(), config.getMaxSpawnTowers(),
                config.getSchematicName(), config.getPrivatRadius(), config.isBuildAllowed(), config.isOpenAllowed(), config.isBreakAllowed()));
        CommandSender sender = mock(CommandSender.class);
        MessageUtil.send(sender, "&aБашня {0}: &lx{1}", "1", "2");
        verify(sender).sendMessage("§aБашня 1: §lx2");
    }

    @Test
    void towerSpawnsLoadsAndGoes() throws Exception {
        f.plugin.start();
        f.schematic();
        Player player = f.player();
        TowerManager towers = f.plugin.getTowerManager();
        towers.spawnTower(player, 1);
        Location base = towers.getTowerLocation(1);
        int x = base.getBlockX(), z = base.getBlockZ();
        assertEquals(STONE, f.blocks.get(List.of(x - 1, 1, z)));
        Map<String, Location> chests = Map.of("chest1", new Location(f.world, x, 1, z), "chest2", new Location(f.world, x - 1, 3, z));
        assertEquals(chests, towers.getChestLocations(1));
        assertEquals(2, f.stands.size());
        f.stands.forEach(stand -> assertEquals(Set.of("pmtowers_1"), stand.getScoreboardTags()));
        assertTrue(f.plugin.getPrivatManager().isInPrivat(new Location(f.world, x + 20, 9, z - 20)));
        assertFalse(f.plugin.getPrivatManager().isInPrivat(new Location(f.world, x + 21, 1, z)));
        verify(player).sendMessage(startsWith("§aБашня 1"));

        PmTowers restarted = new PmTowers();
        restarted.start();
        towers = restarted.getTowerManager();
        assertEquals(base, towers.getTowerLocation(1));
        assertEquals(chests, towers.getChestLocations(1));
        assertTrue(restarted.getPrivatManager().isInPrivat(base));

        assertTrue(towers.removeTower(1));
        f.stands.forEach(stand -> verify(stand).remove());
        assertNull(towers.getChestLocations(1));
        assertFalse(restarted.getPrivatManager().isInPrivat(base));
        assertFalse(towers.removeTower(1));
    }

    @Test
    void spawnRefusals() throws Exception {
        f.plugin.start();
        File schematic = f.schematic();
        Player player = f.player();
        TowerManager towers = f.plugin.getTowerManager();
        towers.spawnTower(player, 6);
        towers.spawnTower(player, 1);
        towers.spawnTower(player, 1);
        schematic.delete();
        towers.spawnTower(player, 2);
        verify(player, times(3)).sendMessage(startsWith("§c"));
        verify(f.server, times(6)).createBlockData(any());
        assertEquals(Set.of(1), towers.towers.keySet());
    }

    @Test
    void privatProtects() {
        f.plugin.start();
        Location base = new Location(f.world, 0, 64, 0);
        f.plugin.getTowerManager().towers.put(1, base);
        f.plugin.getPrivatManager().addPrivat(base, 20);
        PrivatListener listener = f.listener(PrivatListener.class);
        assertEquals(List.of(true, true, true), fire(listener, f.block(5, 70, -20)));
        assertEquals(List.of(false, false, false), fire(listener, f.block(21, 64, 0)));
        PlayerInteractEvent air = new PlayerInteractEvent(null, null);
        listener.onInteract(air);
        assertFalse(air.isCancelled());
        for (String key : List.of("break", "build", "open")) f.plugin.getConfig().set("privat." + key, true);
        assertEquals(List.of(false, false, false), fire(listener, f.block(5, 70, -20)));
    }

    private List<Boolean> fire(PrivatListener listener, Block block) {
        BlockBreakEvent breaking = new BlockBreakEvent(block);
        BlockPlaceEvent placing = new BlockPlaceEvent(block);
        PlayerInteractEvent opening = new PlayerInteractEvent(null, block);
        listener.onBreak(breaking);
        listener.onPlace(placing);
        listener.onInteract(opening);
        return List.of(breaking.isCancelled(), placing.isCancelled(), opening.isCancelled());
    }

    @Test
    void lootIsEditedAndDroppedOnce() {
        f.plugin.start();
        EditorMenuManager editor = f.listener(EditorMenuManager.class);
        Inventory inventory = mock(Inventory.class);
        when(f.server.createInventory(null, 54, "chest1")).thenReturn(inventory);
        ItemStack[] contents = new ItemStack[54];
        contents[3] = new ItemStack(DIAMOND, 2);
        contents[7] = new ItemStack(GOLD_INGOT, 1);
        when(inventory.getContents()).thenReturn(contents);
        Player admin = f.player();
        editor.openEditorMenu(admin, "chest1");
        verify(admin).openInventory(inventory);
        editor.onClose(new InventoryCloseEvent(f.player(), inventory));
        assertTrue(editor.getRandomLoot("chest1").isEmpty());
        editor.onClose(new InventoryCloseEvent(admin, inventory));
        EditorMenuManager reloaded = new EditorMenuManager(f.plugin);
        reloaded.loadLoot();
        reloaded.openEditorMenu(admin, "chest1");
        verify(inventory).setContents(new ItemStack[] {contents[3], contents[7]});

        Block chest = f.block(5, 70, 5);
        f.blocks.put(List.of(5, 70, 5), CHEST);
        f.plugin.getTowerManager().towers.put(1, new Location(f.world, 0, 64, 0));
        f.plugin.getTowerManager().towerChests.put(1, new HashMap<>(Map.of("chest1", chest.getLocation())));
        TowerChestListener listener = f.listener(TowerChestListener.class);
        PlayerInteractEvent click = new PlayerInteractEvent(f.player(), chest);
        listener.onPlayerInteract(click);
        assertTrue(click.isCancelled());
        assertFalse(f.drops.isEmpty());
        assertTrue(Arrays.asList(contents).containsAll(f.drops));
        int dropped = f.drops.size();
        listener.onPlayerInteract(new PlayerInteractEvent(f.player(), chest));
        assertEquals(dropped, f.drops.size());
        f.blocks.put(List.of(9, 70, 9), CHEST);
        PlayerInteractEvent other = new PlayerInteractEvent(f.player(), f.block(9, 70, 9));
        listener.onPlayerInteract(other);
        assertFalse(other.isCancelled());
        assertTrue(editor.getRandomLoot("nothing").isEmpty());
    }

    @Test
    void cardsAreSetGivenAndRecognised() {
        f.plugin.start();
        CardManager cards = f.plugin.getCardManager();
        Player owner = f.player(), other = f.player();
        ItemStack gold = new ItemStack(GOLD_INGOT, 3);
        when(owner.getInventory().getItemInMainHand()).thenReturn(gold);
        cards.setCard(owner, "gold");
        CardManager reloaded = new CardManager(f.plugin);
        reloaded.loadCards();
        assertEquals(gold, reloaded.getCard("gold"));
        cards.giveCard(other, "gold");
        verify(other.getInventory()).addItem(gold);
        assertTrue(cards.isCard(new ItemStack(GOLD_INGOT, 1), "gold"));
        assertFalse(cards.isCard(new ItemStack(STONE, 3), "gold"));
        assertFalse(cards.isCard(null, "gold"));
        assertFalse(cards.isCard(gold, "silver"));
        when(other.getInventory().getItemInMainHand()).thenReturn(new ItemStack(AIR, 0));
        cards.setCard(other, "air");
        cards.giveCard(other, "air");
        assertNull(cards.getCard("air"));
        verify(other, times(2)).sendMessage(startsWith("§c"));
        verify(other.getInventory()).addItem(any());
    }

    @Test
    void commandRunsEachWord() throws Exception {
        f.plugin.start();
        f.schematic();
        PluginCommand command = f.plugin.getCommand("pmtowers");
        Player player = f.player();
        CommandSender console = mock(CommandSender.class);
        TowerManager towers = f.plugin.getTowerManager();
        assertTrue(command.getExecutor().onCommand(player, command, "pmtowers", new String[] {"spawn", "1"}));
        assertNotNull(towers.getTowerLocation(1));
        assertEquals(List.of("spawn", "setcard"), command.getTabCompleter().onTabComplete(player, command, "pmtowers", new String[] {"s"}));
        assertEquals(List.of("1"), command.getTabCompleter().onTabComplete(player, command, "pmtowers", new String[] {"remove", ""}));
        command.getExecutor().onCommand(console, command, "pmtowers", new String[] {"remove", "1"});
        assertNull(towers.getTowerLocation(1));
        verify(console).sendMessage("§aБашня 1 удалена");
        Inventory inventory = mock(Inventory.class);
        when(f.server.createInventory(null, 54, "chest1")).thenReturn(inventory);
        command.getExecutor().onCommand(player, command, "pmtowers", new String[] {"editor", "chest1"});
        verify(player).openInventory(inventory);
        ItemStack diamond = new ItemStack(DIAMOND, 1);
        when(player.getInventory().getItemInMainHand()).thenReturn(diamond);
        command.getExecutor().onCommand(player, command, "pmtowers", new String[] {"setcard", "gem"});
        command.getExecutor().onCommand(player, command, "pmtowers", new String[] {"givecard", "gem"});
        verify(player.getInventory()).addItem(diamond);
        command.getExecutor().onCommand(player, command, "pmtowers", new String[] {"spawn", "x"});
        command.getExecutor().onCommand(player, command, "pmtowers", new String[] {"remove"});
        command.getExecutor().onCommand(console, command, "pmtowers", new String[] {"spawn", "1"});
        verify(player).sendMessage(startsWith("§c"));
        verify(player).sendMessage(startsWith("§e"));
        verify(console).sendMessage(startsWith("§c"));
        assertTrue(towers.towers.isEmpty());
    }
}
