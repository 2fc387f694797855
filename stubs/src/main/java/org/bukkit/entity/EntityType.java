// Stand-in for org.bukkit.entity.EntityType
package org.bukkit.entity;

public enum EntityType { ARROW, PRIMED_TNT, ENDER_DRAGON, PLAYER }
