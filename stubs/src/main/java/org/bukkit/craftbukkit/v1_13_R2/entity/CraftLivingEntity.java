// Stand-in for CraftBukkit's CraftLivingEntity (health and potion effects), with the ender dragon
package org.bukkit.craftbukkit.v1_13_R2.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    protected double health, maxHealth;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

    protected CraftLivingEntity(EntityType type, Location location, UUID id, double health) {
        super(type, location, id);
        this.health = health;
        maxHealth = health;
    }

    public double getHealth() { return health; }
    /**
     * Accepts any value; Bukkit throws IllegalArgumentException below 0 or above the maximum
     * health.
     */
    public void setHealth(double health) { this.health = health; }
    public double getMaxHealth() { return maxHealth; }

    public void setMaxHealth(double health) {
        maxHealth = health;
        this.health = Math.min(this.health, health);
    }

    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }

    /**
     * Always replaces an effect of the same type; Bukkit's addPotionEffect(effect) returns false
     * and keeps the old one.
     */
    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }

    public static class CraftEnderDragon extends CraftLivingEntity implements EnderDragon {
        CraftEnderDragon(Location location) { super(EntityType.ENDER_DRAGON, location, UUID.randomUUID(), 200); }
    }
}
