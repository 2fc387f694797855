package torretra.kubig25.uskywars.api;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import torretra.kubig25.uskywars.controller.WorldsController$GameRefill;

public class BoardAPI {
    private Scoreboard scoreboard;
    private Objective objective;

    public BoardAPI(String score_name) {
        scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        objective = scoreboard.registerNewObjective(score_name, WorldsController$GameRefill._____7("", -378009148));
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
    }

    public void setName(String name) {
        if(name.length() > 32) {
            name = name.substring(0,32);
        }
        objective.setDisplayName(name.replaceAll(WorldsController$GameRefill._____7("", 130579130), WorldsController$GameRefill._____7("", -1454904404)));
    }

    public void lines(Integer line, String text) {
        Team team = scoreboard.getTeam(WorldsController$GameRefill._____7("", 1037621005) + line);
        if(text.length() > 32) {
            text = text.substring(0,32);
        }
        String[] splitStringLine = split(text);
        if(team == null) {
            team = scoreboard.registerNewTeam(WorldsController$GameRefill._____7("", 33957680) + line);
            team.addEntry(getEntry(line));
            setPrefix(team,splitStringLine[0]);
            setSuffix(team,splitStringLine[1]);
            objective.getScore(getEntry(line)).setScore(line);
        } else {
            setPrefix(team,splitStringLine[0]);
            setSuffix(team,splitStringLine[1]);
        }
    }

    public void setPrefix(Team team, String prefix) {
        if(prefix.length() > 16) {
            team.setPrefix(prefix.substring(0, 16));
            return;
        }
        team.setPrefix(prefix);
    }
    public void setSuffix(Team team, String text) {
        if(text.length() > 16) {
            team.setSuffix(maxChars(16,text));
        } else {
            team.setSuffix(text.substring(0, text.length()));
        }
    }

    public String maxChars(int maxLength, String text) {
        if(ChatColor.translateAlternateColorCodes('&',text).length() > maxLength) {
            return text.substring(0, maxLength);
        }
        return ChatColor.translateAlternateColorCodes('&',text);
    }

    public String getEntry(Integer n) {
        if(n == 0) {
            return WorldsController$GameRefill._____7("", 26236222);
        }
        if(n == 1) {
            return WorldsController$GameRefill._____7("", 1591090683);
        }
        if(n == 2) {
            return WorldsController$GameRefill._____7("", -243777046);
        }
        if(n == 3) {
            return WorldsController$GameRefill._____7("", 378618244);
        }
        if(n == 4) {
            return WorldsController$GameRefill._____7("", -1514155527);
        }
        if(n == 5) {
            return WorldsController$GameRefill._____7("", -282508900);
        }
        if(n == 6) {
            return WorldsController$GameRefill._____7("", 923846666);
        }
        if(n == 7) {
            return WorldsController$GameRefill._____7("", 1502349896);
        }
        if(n == 8) {
            return WorldsController$GameRefill._____7("", -591882502);
        }
        if(n == 9) {
            return WorldsController$GameRefill._____7("", -1086442017);
        }
        if(n == 10) {
            return WorldsController$GameRefill._____7("", 1935147401);
        }
        if(n == 11) {
            return WorldsController$GameRefill._____7("", 205484104);
        }
        if(n == 12) {
            return WorldsController$GameRefill._____7("", 472363102);
        }
        if(n == 13) {
            return WorldsController$GameRefill._____7("", -2028449747);
        }
        if(n == 14) {
            return WorldsController$GameRefill._____7("", 1962831012);
        }
        if(n == 15) {
            return WorldsController$GameRefill._____7("", 695344092);
        }
        return WorldsController$GameRefill._____7("", 88670522);
    }


    public Scoreboard getScoreboard()
    {
        return scoreboard;
    }
    public void build(Player player) {
        player.setScoreboard(scoreboard);
    }

    // Splits a line into a 16-char prefix and suffix, carrying color codes over to the suffix
    private String[] split(String line) {
        StringBuilder prefix = new StringBuilder(line.substring(0, (line.length() >= 16) ? 16 : line.length()));
        StringBuilder suffix = new StringBuilder((line.length() > 16) ? line.substring(16) : WorldsController$GameRefill._____7("", 989090388));
        if ((prefix.toString().length() > 1) && (prefix.charAt(prefix.length() - 1) == '§')) {
            prefix.deleteCharAt(prefix.length() - 1);
            suffix.insert(0, '§');
        }
        String colors = WorldsController$GameRefill._____7("", -1009267179);

        for (int i = 0; i < prefix.toString().length(); ++i) {
            if ((prefix.toString().charAt(i) == '§') && (i < (prefix.toString().length() - 1))) {
                colors = String.valueOf(String.valueOf(colors)) + WorldsController$GameRefill._____7("", 1072404756) + prefix.toString().charAt(i + 1);
            }
        }

        String suffixText = suffix + "";
        if (prefix.length() > 14) {
            suffixText = (colors.isEmpty()) ? (WorldsController$GameRefill._____7("", -2023043070) + suffixText) : (String.valueOf(String.valueOf(String.valueOf(colors))) + suffixText);
        }

        String[] parts = new String[] { (prefix.toString().length() > 16) ? prefix.toString().substring(0, 16) : prefix.toString(), (suffixText
                .toString().length() > 16) ? suffixText.toString().substring(0, 16) : suffixText.toString()
        };
        return parts;
    }
}
