package torretra.kubig25.uskywars.entity.party;

import torretra.kubig25.uskywars.entity.GamePlayer;

public class PartyBukkit {

    private GamePlayer owner;

    public PartyBukkit(GamePlayer owner) {
        this.owner = owner;
    }

    public GamePlayer getOwner() {
        return this.owner;
    }

    public void setOwner(GamePlayer owner) {
        this.owner = owner;
    }

    public void add(GamePlayer gamePlayer) {
    }

    public void remove(GamePlayer gamePlayer) {
    }

    public boolean contains(GamePlayer gamePlayer) {
        return false;
    }

    public void broadcast(String message) {
    }

    public void disband() {
    }
}
