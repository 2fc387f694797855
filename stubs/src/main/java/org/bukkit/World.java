// Stand-in for org.bukkit.World: blocks, tile states and entities held in memory, saved to <container>/<name>/blocks.yml
package org.bukkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_13_R2.block.CraftBlockState;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class World {
    public enum Environment { NORMAL, NETHER, THE_END }

    private final String name;
    private final File folder;
    private final Map<String, CraftBlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final WorldBorder border = new WorldBorder(this);
    private long time;
    private boolean storm, thundering;

    @SuppressWarnings("unchecked")
    public World(String name, File folder) {
        this.name = name;
        this.folder = folder;
        File file = new File(folder, "blocks.yml");
        if (!file.exists()) return;
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Map<String, Object> map = (Map<String, Object>) new Yaml(new SafeConstructor()).load(in);
            if (map == null) return;
            for (Map.Entry<String, Object> e : map.entrySet()) {
                String[] p = e.getKey().split(",");
                int x = Integer.parseInt(p[0]), y = Integer.parseInt(p[1]), z = Integer.parseInt(p[2]);
                setCell(x, y, z, CraftBlockState.load(this, x, y, z, e.getValue()));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    public String getName() { return name; }
    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
    /**
     * Fixed at 0.5, 100, 0.5, where Bukkit returns the world's own spawn point.
     */
    public Location getSpawnLocation() { return new Location(this, 0.5, 100, 0.5); }
    public WorldBorder getWorldBorder() { return border; }

    public List<Player> getPlayers() {
        List<Player> list = new ArrayList<>();
        for (Player p : Bukkit.getOnlinePlayers()) if (p.getWorld() == this) list.add(p);
        return list;
    }

    public List<Entity> getEntities() {
        List<Entity> list = new ArrayList<>(entities);
        list.addAll(getPlayers());
        return list;
    }

    public <T extends Entity> T spawn(Location location, Class<T> type) {
        // Classes other than TNTPrimed and EnderDragon spawn an arrow, so the cast throws unless
        // that class fits an arrow; Bukkit spawns the class asked for.
        return type.cast(spawnEntity(location, type == TNTPrimed.class ? EntityType.PRIMED_TNT : type == EnderDragon.class ? EntityType.ENDER_DRAGON : EntityType.ARROW));
    }

    public Entity spawnEntity(Location location, EntityType type) {
        CraftEntity e = CraftEntity.create(type, location);
        entities.add(e);
        return e;
    }

    // host side: the players of the world see the effect, recorded as "effect: EFFECT X Y Z" (block coordinates)
    public void playEffect(Location location, Effect effect, int data) {
        for (Player p : getPlayers()) ((CraftPlayer) p).record("effect: " + effect + " " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ());
    }
    /**
     * These settings are dropped here, unlike Bukkit, where each one changes the world.
     */
    public void setDifficulty(Difficulty difficulty) {}
    public void setSpawnFlags(boolean monsters, boolean animals) {}
    public void setPVP(boolean pvp) {}
    public void setWeatherDuration(int ticks) {}
    public void setAutoSave(boolean value) {}
    public void setKeepSpawnInMemory(boolean keep) {}
    public void setTicksPerAnimalSpawns(int ticks) {}
    public void setTicksPerMonsterSpawns(int ticks) {}
    /**
     * Always true, even for an unknown rule, where Bukkit returns false.
     */
    public boolean setGameRuleValue(String rule, String value) { return true; }
    /**
     * Stored as given, while Bukkit keeps the time of day in 0 to 23999.
     */
    public void setTime(long time) { this.time = time; }
    public long getTime() { return time; }
    public void setStorm(boolean storm) { this.storm = storm; }
    public void setThundering(boolean thundering) { this.thundering = thundering; }

    public void save() {
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, CraftBlockState> e : blocks.entrySet()) map.put(e.getKey(), e.getValue().save());
        DumperOptions o = new DumperOptions();
        o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        folder.mkdirs();
        try (Writer w = new OutputStreamWriter(new java.io.FileOutputStream(new File(folder, "blocks.yml")), StandardCharsets.UTF_8)) {
            new Yaml(o).dump(map, w);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot save world " + name, e);
        }
    }

    // host side: the live tile state of a position (null = air), the entities' ticks
    public CraftBlockState getCell(int x, int y, int z) { return blocks.get(x + "," + y + "," + z); }

    public void setCell(int x, int y, int z, CraftBlockState state) {
        if (state == null || state.getType() == Material.AIR) blocks.remove(x + "," + y + "," + z);
        else blocks.put(x + "," + y + "," + z, state);
    }

    public void addEntity(Entity e) { entities.add(e); }
    public void removeEntity(Entity e) { entities.remove(e); }

    public void tick() {
        for (Entity e : new ArrayList<>(entities)) ((CraftEntity) e).tick();
    }
}
