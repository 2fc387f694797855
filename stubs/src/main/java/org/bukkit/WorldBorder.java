// Stand-in for org.bukkit.WorldBorder: size, centre and damage of a world's border
package org.bukkit;

public class WorldBorder {
    private final World world;
    private double size, x, z, damage;

    public WorldBorder(World world) { this.world = world; reset(); }

    public void setSize(double size) { this.size = size; }
    public double getSize() { return size; }
    public void setCenter(double x, double z) { this.x = x; this.z = z; }
    public Location getCenter() { return new Location(world, x, 0, z); }
    public void setDamageAmount(double damage) { this.damage = damage; }
    public void reset() { size = 6.0E7; x = 0; z = 0; damage = 0.2; }
}
