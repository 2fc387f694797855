package torretra.kubig25.uskywars.api.dance;

import torretra.kubig25.uskywars.api.WinDanceAPI;
import torretra.kubig25.uskywars.entity.GamePlayer;

public class DefaultDance extends WinDanceAPI {

    public DefaultDance() {
        super("default");
    }

    @Override
    public void play(GamePlayer gamePlayer) {
    }
}
