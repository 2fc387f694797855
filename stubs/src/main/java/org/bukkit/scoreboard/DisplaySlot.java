// Stand-in for org.bukkit.scoreboard.DisplaySlot
package org.bukkit.scoreboard;

public enum DisplaySlot { BELOW_NAME, PLAYER_LIST, SIDEBAR }
