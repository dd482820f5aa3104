package ru.bridelia.pmtowers;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.ArmorStand;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

import ru.bridelia.pmtowers.commands.PmTowersCommand;
import ru.bridelia.pmtowers.listeners.*;
import ru.bridelia.pmtowers.managers.*;
import ru.bridelia.pmtowers.utils.MessageUtil;

class PmTowersTest {
    static final List<String> FILES = List.of("config.yml", "towers.yml", "cards.yml", "loot.yml");
    final Server server = mock(Server.class);
    final PluginManager plugins = mock(PluginManager.class);
    final World world = mock(World.class);
    final PmTowers plugin = new PmTowers();
    final File towers = new File(plugin.getDataFolder(), "towers.yml");

    PmTowersTest() {
        plugin.getDataFolder().mkdirs();
        for (String name : FILES) new File(plugin.getDataFolder(), name).delete();
        when(server.getPluginManager()).thenReturn(plugins);
        when(server.getWorld("world")).thenReturn(world);
        when(world.getName()).thenReturn("world");
        Bukkit.setServer(server);
    }

    @Test
    void unlicensedServerIsDisabled() {
        plugin.onEnable();
        verify(plugins).disablePlugin(plugin);
        assertNull(plugin.getTowerManager());
    }

    @Test
    void startWiresTheParts() {
        plugin.start();
        for (String name : FILES) assertTrue(new File(plugin.getDataFolder(), name).exists());
        assertNotNull(plugin.getTowerManager());
        verify(plugins).registerEvents(isA(PrivatListener.class), eq(plugin));
        verify(plugins).registerEvents(isA(TowerChestListener.class), eq(plugin));
        verify(plugins).registerEvents(plugin.getEditorMenuManager(), plugin);
        PluginCommand command = plugin.getCommand("pmtowers");
        assertInstanceOf(PmTowersCommand.class, command.getExecutor());
        assertSame(command.getExecutor(), command.getTabCompleter());
        ConfigManager config = plugin.getConfigManager();
        assertEquals(List.of("world", 5, "tower.schem", 20, false, false, false), List.of(config.getWorld(), config.getMaxSpawnTowers(),
                config.getSchematicName(), config.getPrivatRadius(), config.isBuildAllowed(), config.isOpenAllowed(), config.isBreakAllowed()));
        CommandSender sender = mock(CommandSender.class);
        MessageUtil.send(sender, "&aБашня {0}: &Lx{1}", "1", "2");
        verify(sender).sendMessage("§aБашня 1: §Lx2");
    }

    @Test
    void privatOfALoadedTowerProtects() throws Exception {
        startWithTower();
        plugin.onDisable();
        PmTowers restarted = new PmTowers();
        restarted.start();
        assertEquals(new Location(world, 0, 65, 0), restarted.getTowerManager().towerChests.get(1).get("chest1"));
        PrivatListener listener = privatListener(restarted);
        assertEquals(List.of(true, true, true), fire(listener, -20, 20));
        assertEquals(List.of(false, false, false), fire(listener, 21, 0));
        PlayerInteractEvent air = new PlayerInteractEvent(null);
        listener.onInteract(air);
        assertFalse(air.isCancelled());
        for (String key : List.of("break", "build", "open")) restarted.getConfig().set("privat." + key, true);
        assertEquals(List.of(false, false, false), fire(listener, 0, 0));
    }

    @Test
    void commandRemovesATower() throws Exception {
        ArmorStand stand = mock(ArmorStand.class), other = mock(ArmorStand.class);
        when(stand.getScoreboardTags()).thenReturn(Set.of("pmtowers_1"));
        when(world.getEntitiesByClass(ArmorStand.class)).thenReturn(List.of(stand, other));
        startWithTower();
        PluginCommand command = plugin.getCommand("pmtowers");
        assertEquals(List.of(List.of("spawn", "setcard"), List.of("1", "2", "3", "4", "5"), List.of("1")), Stream.of("s", "spawn ", "remove ")
                .map(line -> command.getTabCompleter().onTabComplete(null, command, "pmtowers", line.split(" ", -1))).toList());
        CommandSender console = mock(CommandSender.class);
        for (String line : List.of("remove", "remove x", "take 1", "spawn 1", "remove 1", "remove 1"))
            assertTrue(command.getExecutor().onCommand(console, command, "pmtowers", line.split(" ")));
        verify(console, times(6)).sendMessage(anyString());
        verify(console).sendMessage("§aБашня 1 удалена");
        verify(console).sendMessage("§cБашни 1 нет");
        verify(stand).remove();
        verify(other, never()).remove();
        assertEquals(List.of(false, false, false), fire(privatListener(plugin), 0, 0));
        assertTrue(plugin.getTowerManager().towerChests.isEmpty());
        assertEquals("{}\n", Files.readString(towers.toPath()));
    }

    /** Starts with tower 1 at 0,64,0 and its chest1 above, as the plugin saves them. */
    private void startWithTower() throws Exception {
        Files.writeString(towers.toPath(), "'1': {location: 'world,0,64,0', chests: ['chest1,world,0,65,0']}");
        plugin.start();
    }

    private PrivatListener privatListener(PmTowers started) {
        ArgumentCaptor<PrivatListener> registered = ArgumentCaptor.forClass(PrivatListener.class);
        verify(plugins).registerEvents(registered.capture(), eq(started));
        return registered.getValue();
    }

    private List<Boolean> fire(PrivatListener listener, int x, int z) {
        Block block = mock(Block.class);
        when(block.getLocation()).thenReturn(new Location(world, x, 70, z));
        BlockBreakEvent breaking = new BlockBreakEvent(block);
        BlockPlaceEvent placing = new BlockPlaceEvent(block);
        PlayerInteractEvent opening = new PlayerInteractEvent(block);
        listener.onBreak(breaking);
        listener.onPlace(placing);
        listener.onInteract(opening);
        return List.of(breaking.isCancelled(), placing.isCancelled(), opening.isCancelled());
    }
}
