/*
 * Handler for 1.13 servers that calls the Bukkit API directly. It sends titles with sendTitle,
 * spawns the dragon with spawnEntity, supplies a chunk generator for empty worlds, and reports
 * itself as not legacy.
 */
package torretra.kubig25.uskywars.nms.v1_13_R2;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.generator.ChunkGenerator;

import torretra.kubig25.uskywars.nms.NMS;

public class NMSHandler extends NMS {

    public NMSHandler() {
    }

    @Override
    public void playTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
        // sendTitle takes the two texts first, then fade-in, stay and fade-out in ticks, so the
        // arguments are reordered.
        player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
    }

    @Override
    public void spawnDragon(World world, Location location) {
        world.spawnEntity(location, EntityType.ENDER_DRAGON);
    }

    @Override
    public ChunkGenerator getChunkGen() {
        return new ChunkGenerator() {
            @Override
            public ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome) {
                // createChunkData returns data that is all air, so every chunk this generator
                // makes is empty.
                return createChunkData(world);
            }
        };
    }

    @Override
    public boolean isLegacy() {
        return false;
    }
}
