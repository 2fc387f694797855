package torretra.kubig25.uskywars.api;

import torretra.kubig25.uskywars.entity.GamePlayer;

public abstract class OreoBoard {

    public OreoBoard(GamePlayer gamePlayer, String name) {
    }

    public abstract String chars(String text);

    public void setName(String name) {
    }

    public void add(int line, String text) {
    }

    public void updateScoreboard() {
    }

    public void build() {
    }

    public void clear() {
    }
}
