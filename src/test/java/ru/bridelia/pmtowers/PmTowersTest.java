/*
 * Checks the tower plugin against mocked Bukkit objects: each test instance builds its own server,
 * plugin manager and world, installs them in Bukkit and deletes the plugin's YAML files from the
 * data folder. Tests either call onEnable, which goes through the plugin's own gate, or start(),
 * which sets up the managers and listeners directly. Helpers run the pmtowers command through its
 * registered executor, recover the PrivatListener the plugin registered, and fire break, place and
 * interact events at a chosen block to read which of them were cancelled.
 */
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
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

import ru.bridelia.pmtowers.listeners.*;
import ru.bridelia.pmtowers.managers.*;

class PmTowersTest {
    /**
     * The four files start() must create; the constructor deletes the same ones so no test begins
     * with saved state.
     */
    static final List<String> FILES = List.of("config.yml", "towers.yml", "cards.yml", "loot.yml");
    final Server server = mock(Server.class);
    final PluginManager plugins = mock(PluginManager.class);
    final World world = mock(World.class);
    final PmTowers plugin = new PmTowers();
    /**
     * Written by hand before start() and read back after commands, to check what the plugin saved.
     */
    final File towers = new File(plugin.getDataFolder(), "towers.yml");

    PmTowersTest() {
        plugin.getDataFolder().mkdirs();
        // JUnit builds a new instance for each test, so this deletion runs before every test and
        // files from an earlier test or restart never carry over.
        for (String name : FILES) new File(plugin.getDataFolder(), name).delete();
        when(server.getPluginManager()).thenReturn(plugins);
        when(server.getWorld("world")).thenReturn(world);
        when(world.getName()).thenReturn("world");
        Bukkit.setServer(server);
    }

    @Test
    void unlicensedServerIsDisabled() {
        // getIp is not stubbed here, so the mock returns null; onEnable must then ask the plugin
        // manager to disable the plugin and never create the tower manager.
        plugin.onEnable();
        verify(plugins).disablePlugin(plugin);
        assertNull(plugin.getTowerManager());
    }

    @Test
    void startWiresTheParts() {
        // start() skips the onEnable gate; afterwards all four files must exist and both the chest
        // listener and the editor menu manager must be registered.
        plugin.start();
        for (String name : FILES) assertTrue(new File(plugin.getDataFolder(), name).exists());
        assertNotNull(plugin.getTowerManager());
        verify(plugins).registerEvents(isA(TowerChestListener.class), eq(plugin));
        verify(plugins).registerEvents(plugin.getEditorMenuManager(), plugin);
    }

    @Test
    void privatOfALoadedTowerProtects() throws Exception {
        startWithTower();
        // After onDisable, a second instance over the same data folder must load chest1 of tower 1
        // at 0,65,0 again; towerChests maps tower number to chest name to location.
        plugin.onDisable();
        PmTowers restarted = new PmTowers();
        restarted.start();
        assertEquals(new Location(world, 0, 65, 0), restarted.getTowerManager().towerChests.get(1).get("chest1"));
        PrivatListener listener = privatListener(restarted);
        // Events come at y 70: -20,20 is inside the protected area and all three are cancelled,
        // while 21,0 is outside, so along x the edge lies between 20 and 21.
        assertEquals(List.of(true, true, true), fire(listener, -20, 20));
        assertEquals(List.of(false, false, false), fire(listener, 21, 0));
        // A click on air carries a null block, which the listener must let through rather than
        // fail on.
        PlayerInteractEvent air = new PlayerInteractEvent(null);
        listener.onInteract(air);
        assertFalse(air.isCancelled());
        // Setting privat.break, build and open to true lets each action through even at the
        // tower's own column.
        for (String key : List.of("break", "build", "open")) restarted.getConfig().set("privat." + key, true);
        assertEquals(List.of(false, false, false), fire(listener, 0, 0));
    }

    @Test
    void commandRemovesATower() throws Exception {
        ArmorStand stand = mock(ArmorStand.class), other = mock(ArmorStand.class);
        // Only stand carries the pmtowers_1 tag, so removing tower 1 must remove it and leave the
        // untagged other alone.
        when(stand.getScoreboardTags()).thenReturn(Set.of("pmtowers_1"));
        when(world.getEntitiesByClass(ArmorStand.class)).thenReturn(List.of(stand, other));
        startWithTower();
        PluginCommand command = plugin.getCommand("pmtowers");
        // A partial first word gives the subcommands starting with it, spawn offers the five tower
        // numbers and remove only the existing tower 1; the limit -1 keeps the trailing empty
        // argument.
        assertEquals(List.of(List.of("spawn", "setcard"), List.of("1", "2", "3", "4", "5"), List.of("1")), Stream.of("s", "spawn ", "remove ")
                .map(line -> command.getTabCompleter().onTabComplete(null, command, "pmtowers", line.split(" ", -1))).toList());
        CommandSender console = mock(CommandSender.class);
        // Each line must return true and six messages are sent in all; remove 1 runs twice, the
        // first time removing the tower and the second finding it gone.
        for (String line : List.of("remove", "remove x", "take 1", "spawn 1", "remove 1", "remove 1")) assertTrue(run(plugin, console, line));
        verify(console, times(6)).sendMessage(anyString());
        verify(console).sendMessage("§aБашня 1 удалена");
        verify(console).sendMessage("§cБашни 1 нет");
        verify(stand).remove();
        verify(other, never()).remove();
        // Once removed, the area is no longer protected, the manager holds no chests and
        // towers.yml is saved as an empty map.
        assertEquals(List.of(false, false, false), fire(privatListener(plugin), 0, 0));
        assertTrue(plugin.getTowerManager().towerChests.isEmpty());
        assertEquals("{}\n", Files.readString(towers.toPath()));
    }

    @Test
    void cardsAreKeptAndGiven() {
        plugin.start();
        Player admin = player(Material.GOLD_INGOT), other = player(Material.AIR);
        // admin holds a gold ingot, so a card is stored; other holds air and only gets the
        // hold-an-item message.
        run(plugin, admin, "setcard gold");
        run(plugin, other, "setcard air");
        PmTowers restarted = new PmTowers();
        restarted.start();
        // A fresh instance must read gold from cards.yml and put it into other's inventory, and
        // answer the unknown name none with an error.
        run(restarted, other, "givecard gold");
        run(restarted, other, "givecard none");
        CardManager cards = restarted.getCardManager();
        verify(other.getInventory()).addItem(argThat((ItemStack item) -> cards.isCard(item, "gold")));
        verify(other).sendMessage("§cВозьмите предмет в руку");
        verify(other).sendMessage("§cКарты none нет");
        // isCard matches both item and name: stone is not the gold card, the gold card is not
        // none, and air was never stored.
        assertFalse(cards.isCard(new ItemStack(Material.STONE, 1), "gold") || cards.isCard(cards.getCard("gold"), "none") || cards.getCard("air") != null);
    }

    private Player player(Material hand) {
        // Deep stubs let the main-hand item be stubbed through getInventory() in one chain and let
        // the inventory be verified later.
        Player player = mock(Player.class, RETURNS_DEEP_STUBS);
        when(player.getInventory().getItemInMainHand()).thenReturn(new ItemStack(hand, 1));
        return player;
    }

    private boolean run(PmTowers started, CommandSender sender, String line) {
        PluginCommand command = started.getCommand("pmtowers");
        // Without a limit, split drops trailing empty strings, unlike the tab-completion test.
        return command.getExecutor().onCommand(sender, command, "pmtowers", line.split(" "));
    }

    /** Starts with tower 1 at 0,64,0 and its chest1 above, as the plugin saves them. */
    private void startWithTower() throws Exception {
        Files.writeString(towers.toPath(), "'1': {location: 'world,0,64,0', chests: ['chest1,world,0,65,0']}");
        plugin.start();
    }

    private PrivatListener privatListener(PmTowers started) {
        ArgumentCaptor<PrivatListener> registered = ArgumentCaptor.forClass(PrivatListener.class);
        // Recovers the PrivatListener that start() registered for this plugin instance, so events
        // can be fed to it directly.
        verify(plugins).registerEvents(registered.capture(), eq(started));
        return registered.getValue();
    }

    private List<Boolean> fire(PrivatListener listener, int x, int z) {
        Block block = mock(Block.class);
        // Only x and z vary between calls; y stays at 70.
        when(block.getLocation()).thenReturn(new Location(world, x, 70, z));
        BlockBreakEvent breaking = new BlockBreakEvent(block);
        BlockPlaceEvent placing = new BlockPlaceEvent(block);
        PlayerInteractEvent opening = new PlayerInteractEvent(block);
        listener.onBreak(breaking);
        listener.onPlace(placing);
        listener.onInteract(opening);
        // Order is break, place, open, matching the expected lists in the tests.
        return List.of(breaking.isCancelled(), placing.isCancelled(), opening.isCancelled());
    }
}
