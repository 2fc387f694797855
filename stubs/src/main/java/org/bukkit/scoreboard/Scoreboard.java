// Stand-in for org.bukkit.scoreboard.Scoreboard: objectives, teams and scores
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Scoreboard {
    final List<Objective> objectives = new ArrayList<>();
    final Map<String, Team> teams = new LinkedHashMap<>();

    /**
     * The criteria are ignored and taken names are accepted; Bukkit throws
     * IllegalArgumentException.
     */
    public Objective registerNewObjective(String name, String criteria) {
        Objective o = new Objective(this, name);
        objectives.add(o);
        return o;
    }

    public Objective getObjective(DisplaySlot slot) {
        for (Objective o : objectives) if (o.getDisplaySlot() == slot) return o;
        return null;
    }

    /**
     * A taken name replaces the old team instead of throwing.
     */
    public Team registerNewTeam(String name) {
        Team t = new Team();
        teams.put(name, t);
        return t;
    }

    public Team getTeam(String name) { return teams.get(name); }

    public Team getEntryTeam(String entry) {
        for (Team t : teams.values()) if (t.hasEntry(entry)) return t;
        return null;
    }

    public Set<String> getEntries() {
        Set<String> entries = new LinkedHashSet<>();
        for (Objective o : objectives) entries.addAll(o.scores.keySet());
        return entries;
    }
}
