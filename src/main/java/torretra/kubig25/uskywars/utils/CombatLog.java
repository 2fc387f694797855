package torretra.kubig25.uskywars.utils;

import torretra.kubig25.uskywars.entity.GamePlayer;

public class CombatLog {

    private GamePlayer gamePlayer;

    public CombatLog(GamePlayer gamePlayer) {
        this.gamePlayer = gamePlayer;
    }
}
