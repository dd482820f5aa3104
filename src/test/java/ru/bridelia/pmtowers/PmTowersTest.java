package ru.bridelia.pmtowers;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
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
        Files.writeString(new File(plugin.getDataFolder(), "towers.yml").toPath(), "'1': {location: 'world,0,64,0', chests: ['chest1,world,0,65,0']}");
        plugin.start();
        plugin.onDisable();
        PmTowers restarted = new PmTowers();
        restarted.start();
        assertEquals(new Location(world, 0, 65, 0), restarted.getTowerManager().towerChests.get(1).get("chest1"));
        ArgumentCaptor<PrivatListener> registered = ArgumentCaptor.forClass(PrivatListener.class);
        verify(plugins).registerEvents(registered.capture(), eq(restarted));
        PrivatListener listener = registered.getValue();
        assertEquals(List.of(true, true, true), fire(listener, -20, 20));
        assertEquals(List.of(false, false, false), fire(listener, 21, 0));
        PlayerInteractEvent air = new PlayerInteractEvent(null);
        listener.onInteract(air);
        assertFalse(air.isCancelled());
        for (String key : List.of("break", "build", "open")) restarted.getConfig().set("privat." + key, true);
        assertEquals(List.of(false, false, false), fire(listener, 0, 0));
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
