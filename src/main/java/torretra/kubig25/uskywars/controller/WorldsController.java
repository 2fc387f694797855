/*
 * Creates, loads, unloads and moves the arena worlds on a Bukkit server. createEmptyWorld and
 * loadWorld both build a NORMAL world with the NMS chunk generator and apply the same settings and
 * five game rules. save unloads a world and moves its folder into the plugin data folder.
 * registerWorld copies such a folder back into the working directory and loads it. Access goes
 * through a singleton that is created on first use.
 */
package torretra.kubig25.uskywars.controller;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.utils.FileUtils;

public class WorldsController {
    
    private static WorldsController controller;
    
    /**
     * Created on the first call and reused after that.
     */
    public static WorldsController getController() {
        if(controller == null)
            controller = new WorldsController();
        return controller;
    }
    
    @SuppressWarnings("deprecation")
    public World createEmptyWorld(String name, boolean placeBlock) {
        WorldCreator wc = new WorldCreator(name);
        wc.environment(World.Environment.NORMAL);
        wc.generateStructures(false);
        // The generator comes from the NMS adapter; createWorld loads the folder if it exists and
        // generates it otherwise.
        wc.generator(SkyWars.getNMS().getChunkGen());
        World world = wc.createWorld();
        world.setDifficulty(Difficulty.NORMAL);
        world.setSpawnFlags(true, true);
        world.setPVP(true);
        world.setStorm(false);
        world.setThundering(false);
        // Clear weather is held for the longest duration an int allows.
        world.setWeatherDuration(Integer.MAX_VALUE);
        // With autosave off, the world is written only when unloadWorld saves it.
        world.setAutoSave(false);
        world.setKeepSpawnInMemory(false);
        // A value of 1 lets animals and monsters attempt to spawn every tick.
        world.setTicksPerAnimalSpawns(1);
        world.setTicksPerMonsterSpawns(1);
        // Five game rules, each with a name and value read from the stored strings by key.
        world.setGameRuleValue(StringDecoder.decode("", 1528524076), StringDecoder.decode("", 856151291));
        world.setGameRuleValue(StringDecoder.decode("", 515065498), StringDecoder.decode("", -871424253));
        world.setGameRuleValue(StringDecoder.decode("", -1984723456), StringDecoder.decode("", 1088304384));
        world.setGameRuleValue(StringDecoder.decode("", -1793765278), StringDecoder.decode("", 871781294));
        world.setGameRuleValue(StringDecoder.decode("", -1007558230), StringDecoder.decode("", -1156887125));
        if(placeBlock) {
            // Puts a single stone block at 0, 20, 0, which gives a solid spot in the otherwise
            // empty world.
            Block block = world.getBlockAt(0, 20, 0);
            block.setType(Material.STONE);
        }
        return world;
    }
    
    @SuppressWarnings("deprecation")
    public World loadWorld(String name) {
        WorldCreator wc = new WorldCreator(name);
        wc.environment(World.Environment.NORMAL);
        wc.generateStructures(false);
        wc.generator(SkyWars.getNMS().getChunkGen());
        World world = wc.createWorld();
        world.setDifficulty(Difficulty.NORMAL);
        world.setSpawnFlags(true, true);
        world.setPVP(true);
        world.setStorm(false);
        world.setThundering(false);
        world.setWeatherDuration(Integer.MAX_VALUE);
        world.setKeepSpawnInMemory(false);
        world.setTicksPerAnimalSpawns(1);
        world.setTicksPerMonsterSpawns(1);
        world.setAutoSave(false);
        // Same rule setup as createEmptyWorld, but with its own set of string keys.
        world.setGameRuleValue(StringDecoder.decode("", 55024735), StringDecoder.decode("", -742285149));
        world.setGameRuleValue(StringDecoder.decode("", 1778165401), StringDecoder.decode("", 296269835));
        world.setGameRuleValue(StringDecoder.decode("", -199568106), StringDecoder.decode("", 1081693410));
        world.setGameRuleValue(StringDecoder.decode("", 803504035), StringDecoder.decode("", 1434189856));
        world.setGameRuleValue(StringDecoder.decode("", 689605069), StringDecoder.decode("", 595754925));
        // The world is added to the server's list only when it is not already listed.
        if(!Bukkit.getWorlds().contains(world)) {
            Bukkit.getWorlds().add(world);
        }
        return world;
    }
    
    public void unloadWorld(String name) {
        World w = SkyWars.getSkywars().getServer().getWorld(name);
        if(w != null) {
            // Passing true saves the world's chunks before it is unloaded.
            SkyWars.getSkywars().getServer().unloadWorld(w, true);
        }
    }
    
    public void save(String name) {
        // Unloads first, so the folder on disk is complete and no longer in use while it is
        // copied.
        unloadWorld(name);
        File dir = new File(SkyWars.getSkywars().getServer().getWorldContainer().getAbsolutePath(), name);
        // The destination is a decoded prefix plus the name inside the data folder. Any older copy
        // there is deleted first, and the source is deleted after copying, so the world then
        // exists only in the data folder.
        File dest = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", -437331161) + name);
        if(dest.exists()) {
            FileUtils.getUtils().delete(dest);
        }
        FileUtils.getUtils().copyWorld(dir, dest);
        FileUtils.getUtils().delete(dir);
    }
    
    public void deleteWorld(String name) {
        unloadWorld(name);
        // Resolved against the process working directory, not getWorldContainer as in save.
        File file = new File(name);
        FileUtils.getUtils().delete(file);
    }
    
    public void registerWorld(String name) {
        File dest = new File(name);
        // The reverse of save: it copies from the data folder, using a prefix decoded from a
        // different key.
        File dir = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", -5065682) + name);
        if(dest.exists()) {
            // A world folder already present is unloaded and deleted before the copy replaces it.
            deleteWorld(name);
        }
        FileUtils.getUtils().copyWorld(dir, dest);
        loadWorld(name);
    }

}
