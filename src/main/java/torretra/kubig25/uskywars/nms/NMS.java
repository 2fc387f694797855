/*
 * Abstract bridge to version-specific server code: subclasses show titles, spawn a dragon, supply
 * a chunk generator and report legacy status.
 */
package torretra.kubig25.uskywars.nms;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.generator.ChunkGenerator;

public abstract class NMS
{
  public abstract void playTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle);
  
  public abstract void spawnDragon(World world, Location location);
  
  public abstract ChunkGenerator getChunkGen();
  
  public abstract boolean isLegacy();
}
