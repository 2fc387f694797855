// Stand-in for org.bukkit.projectiles.ProjectileSource
package org.bukkit.projectiles;

public interface ProjectileSource {}
