// Stand-in for org.bukkit.generator.ChunkGenerator: the host never calls generators (worlds start empty)
package org.bukkit.generator;

import java.util.Random;
import org.bukkit.World;

public abstract class ChunkGenerator {
    public static class ChunkData {}
    public static class BiomeGrid {}

    public ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome) { return createChunkData(world); }

    protected final ChunkData createChunkData(World world) { return new ChunkData(); }
}
