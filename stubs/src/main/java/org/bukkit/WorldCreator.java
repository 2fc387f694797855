// Stand-in for org.bukkit.WorldCreator: names a world to create or load from the world container
package org.bukkit;

import org.bukkit.generator.ChunkGenerator;

public class WorldCreator {
    private final String name;

    public WorldCreator(String name) { this.name = name; }

    public String name() { return name; }
    public WorldCreator environment(World.Environment env) { return this; }
    public WorldCreator generateStructures(boolean generate) { return this; }
    public WorldCreator generator(ChunkGenerator generator) { return this; }
    public World createWorld() { return Bukkit.getServer().createWorld(this); }
}
