/*
 * Builds one sidebar scoreboard per instance and writes its rows through one team per row number.
 * lines() trims text to 32 characters and split() cuts it into a prefix and suffix of at most 16
 * each, which become the prefix and suffix of that row's team. The team's entry comes from
 * getEntry and is scored with the row number, so the sidebar sorts rows by it. The first call for
 * a row creates the team and score; later calls only rewrite prefix and suffix. build() shows this
 * one shared scoreboard to a player, so many players can be given the same board.
 */
package torretra.kubig25.uskywars.api;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import torretra.kubig25.uskywars.controller.StringDecoder;

public class BoardAPI {
    private Scoreboard scoreboard;
    private Objective objective;

    public BoardAPI(String score_name) {
        scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        // The objective takes the caller's name plus a decoded criterion and is pinned to the
        // sidebar right away, so rows show as soon as they are scored.
        objective = scoreboard.registerNewObjective(score_name, StringDecoder.decode("", -378009148));
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
    }

    public void setName(String name) {
        // Names over 32 characters keep only characters 0 to 31 before the replacement runs.
        if(name.length() > 32) {
            name = name.substring(0,32);
        }
        // replaceAll reads its first argument as a regular expression, not as literal text.
        objective.setDisplayName(name.replaceAll(StringDecoder.decode("", 130579130), StringDecoder.decode("", -1454904404)));
    }

    public void lines(Integer line, String text) {
        Team team = scoreboard.getTeam(StringDecoder.decode("", 1037621005) + line);
        if(text.length() > 32) {
            text = text.substring(0,32);
        }
        String[] splitStringLine = split(text);
        // A null team means this row has never been written, so its team, entry and score must all
        // be made here.
        if(team == null) {
            team = scoreboard.registerNewTeam(StringDecoder.decode("", 33957680) + line);
            team.addEntry(getEntry(line));
            setPrefix(team,splitStringLine[0]);
            setSuffix(team,splitStringLine[1]);
            // The score equals the row number, so a higher number sits higher in the sidebar.
            objective.getScore(getEntry(line)).setScore(line);
        } else {
            setPrefix(team,splitStringLine[0]);
            setSuffix(team,splitStringLine[1]);
        }
    }

    public void setPrefix(Team team, String prefix) {
        // split already caps the prefix at 16, so this cut only matters for direct callers.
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

    /**
     * The length test uses the text after '&' codes are translated. A text that fits comes back
     * translated, while a longer one comes back raw, cut to maxLength and left untranslated.
     */
    public String maxChars(int maxLength, String text) {
        if(ChatColor.translateAlternateColorCodes('&',text).length() > maxLength) {
            return text.substring(0, maxLength);
        }
        return ChatColor.translateAlternateColorCodes('&',text);
    }

    /**
     * Rows 0 to 15 each get their own decoded entry. Any other number, including negatives, shares
     * the single fallback entry, so such rows overwrite each other's score.
     */
    public String getEntry(Integer n) {
        if(n == 0) {
            return StringDecoder.decode("", 26236222);
        }
        if(n == 1) {
            return StringDecoder.decode("", 1591090683);
        }
        if(n == 2) {
            return StringDecoder.decode("", -243777046);
        }
        if(n == 3) {
            return StringDecoder.decode("", 378618244);
        }
        if(n == 4) {
            return StringDecoder.decode("", -1514155527);
        }
        if(n == 5) {
            return StringDecoder.decode("", -282508900);
        }
        if(n == 6) {
            return StringDecoder.decode("", 923846666);
        }
        if(n == 7) {
            return StringDecoder.decode("", 1502349896);
        }
        if(n == 8) {
            return StringDecoder.decode("", -591882502);
        }
        if(n == 9) {
            return StringDecoder.decode("", -1086442017);
        }
        if(n == 10) {
            return StringDecoder.decode("", 1935147401);
        }
        if(n == 11) {
            return StringDecoder.decode("", 205484104);
        }
        if(n == 12) {
            return StringDecoder.decode("", 472363102);
        }
        if(n == 13) {
            return StringDecoder.decode("", -2028449747);
        }
        if(n == 14) {
            return StringDecoder.decode("", 1962831012);
        }
        if(n == 15) {
            return StringDecoder.decode("", 695344092);
        }
        return StringDecoder.decode("", 88670522);
    }


    /**
     * Returns the live board, so changes made through it show for every player it was built for.
     */
    public Scoreboard getScoreboard()
    {
        return scoreboard;
    }
    public void build(Player player) {
        player.setScoreboard(scoreboard);
    }

    // Splits a line into a 16-char prefix and suffix, carrying color codes over to the suffix
    private String[] split(String line) {
        // For a 20-character line, the prefix is characters 0 to 15 and the suffix is characters
        // 16 to 19.
        StringBuilder prefix = new StringBuilder(line.substring(0, (line.length() >= 16) ? 16 : line.length()));
        StringBuilder suffix = new StringBuilder((line.length() > 16) ? line.substring(16) : StringDecoder.decode("", 989090388));
        // A trailing '§' would split a color code from its code character, so it moves to the
        // front of the suffix.
        if ((prefix.toString().length() > 1) && (prefix.charAt(prefix.length() - 1) == '§')) {
            prefix.deleteCharAt(prefix.length() - 1);
            suffix.insert(0, '§');
        }
        String colors = StringDecoder.decode("", -1009267179);

        // Each character that follows a '§' inside the prefix is added to colors after a decoded
        // separator, keeping every code in order.
        for (int i = 0; i < prefix.toString().length(); ++i) {
            if ((prefix.toString().charAt(i) == '§') && (i < (prefix.toString().length() - 1))) {
                colors = colors + StringDecoder.decode("", 1072404756) + prefix.toString().charAt(i + 1);
            }
        }

        String suffixText = suffix + "";
        // Colors are carried over only when the prefix is longer than 14 characters. With no codes
        // found, a decoded default is put in front instead.
        if (prefix.length() > 14) {
            suffixText = (colors.isEmpty()) ? (StringDecoder.decode("", -2023043070) + suffixText) : (colors + suffixText);
        }

        // The suffix is cut after the colors are added in front, so a long carry-over can push
        // trailing text off the row.
        return new String[] { (prefix.toString().length() > 16) ? prefix.toString().substring(0, 16) : prefix.toString(), (suffixText
                .length() > 16) ? suffixText.substring(0, 16) : suffixText
        };
    }
}
