// Stand-in for org.bukkit.entity.LivingEntity (with Damageable folded in)
package org.bukkit.entity;

import java.util.Collection;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, ProjectileSource {
    double getHealth();
    void setHealth(double health);
    double getMaxHealth();
    void setMaxHealth(double health);
    Collection<PotionEffect> getActivePotionEffects();
    boolean addPotionEffect(PotionEffect effect);
    void removePotionEffect(PotionEffectType type);
}
