// Stand-in for org.bukkit.scoreboard.Team
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

public class Team {
    private String prefix = "", suffix = "";
    private final Set<String> entries = new LinkedHashSet<>();

    public String getPrefix() { return prefix; }
    public void setPrefix(String prefix) { this.prefix = prefix; }
    public String getSuffix() { return suffix; }
    public void setSuffix(String suffix) { this.suffix = suffix; }
    /**
     * The entry stays in any other team, while Bukkit moves it.
     */
    public void addEntry(String entry) { entries.add(entry); }
    public boolean hasEntry(String entry) { return entries.contains(entry); }
}
