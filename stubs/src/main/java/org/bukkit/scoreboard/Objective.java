// Stand-in for org.bukkit.scoreboard.Objective
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
    private final Scoreboard board;
    private String displayName;
    private DisplaySlot slot;
    final Map<String, Integer> scores = new LinkedHashMap<>();

    Objective(Scoreboard board, String name) { this.board = board; displayName = name; }

    public String getDisplayName() { return displayName; }
    /**
     * Unlike Bukkit, which throws, this stub accepts a null name.
     */
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public DisplaySlot getDisplaySlot() { return slot; }

    public void setDisplaySlot(DisplaySlot slot) {
        for (Objective o : board.objectives) if (slot != null && o.slot == slot) o.slot = null;
        this.slot = slot;
    }

    public Score getScore(String entry) { return new Score(this, entry); }
}
