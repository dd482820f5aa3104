package ru.bridelia.pmtowers.utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;

import org.bukkit.Bukkit;

import org.bukkit.Location;
import org.bukkit.block.Block;

import wendogs.nativka.Loader;

public class SchematicUtil {
    public static native void pasteSchematic(Location loc, File schematicFile);

    private static void pasteSchematicImpl(Location loc, File schematicFile) throws IOException {
        CompoundBinaryTag schematic = read(schematicFile), palette = schematic.getCompound("Palette");
        Map<Integer, String> states = new HashMap<>();
        palette.keySet().forEach(state -> states.put(palette.getInt(state), state));
        byte[] data = schematic.getByteArray("BlockData");
        for (int i = 0, index = 0; i < data.length; index++) {
            int id = 0, shift = 0, b;
            do {
                b = data[i++];
                id |= (b & 0x7F) << shift;
                shift += 7;
            } while ((b & 0x80) != 0);
            blockAt(loc, schematic, index).setBlockData(Bukkit.createBlockData(states.get(id)));
        }
    }

    /** A Sponge schematic: Width, Height, Length, Palette and BlockData as varints. */
    public static CompoundBinaryTag read(File schematicFile) throws IOException {
        return BinaryTagIO.unlimitedReader().read(schematicFile.toPath(), BinaryTagIO.Compression.GZIP);
    }

    /** The block of the index-th entry, its horizontal centre on loc and its bottom at loc's Y. */
    public static Block blockAt(Location loc, CompoundBinaryTag schematic, int index) {
        int width = schematic.getInt("Width"), length = schematic.getInt("Length");
        return loc.getWorld().getBlockAt(loc.getBlockX() - width / 2 + index % width,
                loc.getBlockY() + index / (width * length), loc.getBlockZ() - length / 2 + index / width % length);
    }

    public static native void $wendogsLoader();

    static {
        // Регистрация нативных реализаций методов класса
        Loader.registerNativesForClass(12, SchematicUtil.class);
        // This is called after registration because it is native itself.
        $wendogsLoader();
    }
}
