package ru.bridelia.pmtowers;

import static org.mockito.Mockito.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.mockito.ArgumentCaptor;

/** Plays the server: a world that keeps its blocks, a scheduler that runs each task at once. */
class Fixture {
    final Server server = mock(Server.class);
    final PluginManager plugins = mock(PluginManager.class);
    final World world = mock(World.class);
    final Map<List<Integer>, Material> blocks = new HashMap<>();
    final List<ArmorStand> stands = new ArrayList<>();
    final List<ItemStack> drops = new ArrayList<>();
    final PmTowers plugin;

    Fixture() throws Exception {
        try (var files = Files.walk(Path.of("plugins"))) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (java.nio.file.NoSuchFileException e) {
            // first run
        }
        Bukkit.setServer(server);
        BukkitScheduler scheduler = mock(BukkitScheduler.class);
        when(server.getPluginManager()).thenReturn(plugins);
        when(server.getScheduler()).thenReturn(scheduler);
        when(scheduler.runTaskLater(any(), any(), anyLong())).thenAnswer(i -> { i.<Runnable>getArgument(1).run(); return null; });
        when(server.getWorld("world")).thenReturn(world);
        when(server.createBlockData(any())).thenAnswer(i -> {
            BlockData data = mock(BlockData.class);
            when(data.getMaterial()).thenReturn(Material.valueOf(i.<String>getArgument(0).replaceAll("minecraft:|\\[.*", "").toUpperCase()));
            return data;
        });
        when(world.getName()).thenReturn("world");
        when(world.getBlockAt(anyInt(), anyInt(), anyInt())).thenAnswer(i -> block(i.getArgument(0), i.getArgument(1), i.getArgument(2)));
        when(world.spawn(any(), eq(ArmorStand.class))).thenAnswer(i -> {
            ArmorStand stand = mock(ArmorStand.class);
            Set<String> tags = new HashSet<>();
            when(stand.getScoreboardTags()).thenReturn(tags);
            when(stand.addScoreboardTag(any())).thenAnswer(t -> tags.add(t.getArgument(0)));
            stands.add(stand);
            return stand;
        });
        when(world.getEntitiesByClass(ArmorStand.class)).thenReturn(stands);
        when(world.dropItem(any(), any())).thenAnswer(i -> { drops.add(i.getArgument(1)); return null; });
        plugin = new PmTowers();
    }

    Block block(int x, int y, int z) {
        Block block = mock(Block.class);
        List<Integer> key = List.of(x, y, z);
        when(block.getType()).thenAnswer(i -> blocks.getOrDefault(key, Material.AIR));
        when(block.getY()).thenReturn(y);
        when(block.getLocation()).thenReturn(new Location(world, x, y, z));
        doAnswer(i -> blocks.put(key, i.<BlockData>getArgument(0).getMaterial())).when(block).setBlockData(any());
        return block;
    }

    Player player() {
        Player player = mock(Player.class);
        when(player.getUniqueId()).thenReturn(UUID.randomUUID());
        when(player.getInventory()).thenReturn(mock(PlayerInventory.class));
        return player;
    }

    <T extends Listener> T listener(Class<T> type) {
        ArgumentCaptor<Listener> listeners = ArgumentCaptor.forClass(Listener.class);
        verify(plugins, atLeastOnce()).registerEvents(listeners.capture(), eq(plugin));
        return type.cast(listeners.getAllValues().stream().filter(type::isInstance).findFirst().orElseThrow());
    }

    /** A 2x3x1 tower: stone and a chest (palette id 200, two varint bytes) below, air, then a chest and stone. */
    File schematic() throws Exception {
        File file = new File(plugin.getDataFolder(), "tower.schem");
        BinaryTagIO.writer().write(CompoundBinaryTag.builder().putShort("Width", (short) 2).putShort("Height", (short) 3).putShort("Length", (short) 1)
                .put("Palette", CompoundBinaryTag.builder().putInt("minecraft:air", 0).putInt("minecraft:stone", 1).putInt("minecraft:chest[facing=north]", 200).build())
                .putByteArray("BlockData", new byte[] {1, (byte) 0xC8, 1, 1, 0, (byte) 0xC8, 1, 1}).build(), file.toPath(), BinaryTagIO.Compression.GZIP);
        return file;
    }
}
