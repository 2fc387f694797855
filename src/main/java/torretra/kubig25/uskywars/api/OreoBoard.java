/*
 * Keeps a player's scoreboard text by line number and draws it on request. updateScoreboard passes
 * each stored text through the subclass's chars hook, then translates '&' color codes, then hands
 * it to the inherited lines method. build shows the board to the player and records it on the
 * GamePlayer.
 */
package torretra.kubig25.uskywars.api;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;

import torretra.kubig25.uskywars.entity.GamePlayer;

public abstract class OreoBoard extends BoardAPI {

    private GamePlayer gamePlayer;
    /**
     * Raw text per line number; adding with a number already used replaces the earlier text.
     */
    private Map<Integer, String> texts = new HashMap<Integer, String>();

    public OreoBoard(GamePlayer gamePlayer, String name) {
        super(name);
        this.gamePlayer = gamePlayer;
    }

    public abstract String chars(String text);

    public void add(int line, String text) {
        texts.put(line, text);
    }

    public void updateScoreboard() {
        for (Map.Entry<Integer, String> text : texts.entrySet()) {
            // HashMap order, so lines are pushed in no fixed order, but each keeps its own number.
            lines(text.getKey(), ChatColor.translateAlternateColorCodes('&', chars(text.getValue())));
        }
    }

    public void build() {
        build(gamePlayer.getPlayer());
        gamePlayer.setScoreboard(this);
    }

    public void clear() {
        texts.clear();
    }
}
