// Stand-in for org.bukkit.entity.EnderDragon
package org.bukkit.entity;

public interface EnderDragon extends LivingEntity {}
