/*
 * A party is an owner plus a member list that starts with the owner. Members can be added, removed
 * and messaged. disband clears the list and unregisters the party from PartyManager.
 */
package torretra.kubig25.uskywars.entity.party;

import com.google.common.collect.Lists;

import java.util.List;

import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.manager.PartyManager;
import torretra.kubig25.uskywars.utils.Settings;

public class PartyBukkit {

    private GamePlayer owner;

    /**
     * The owner is added at construction; setOwner does not add the new owner to this list.
     */
    private List<GamePlayer> members = Lists.newArrayList();

    public PartyBukkit(GamePlayer owner) {
        this.owner = owner;
        this.members.add(owner);
    }

    public GamePlayer getOwner() {
        return this.owner;
    }

    public void setOwner(GamePlayer owner) {
        this.owner = owner;
    }

    public void add(GamePlayer gamePlayer) {
        // There is no duplicate check, so adding a player twice keeps two entries.
        this.members.add(gamePlayer);
    }

    // The owner leaving ends the party
    public void remove(GamePlayer gamePlayer) {
        if (gamePlayer.equals(this.owner)) {
            disband();
            return;
        }
        // List.remove takes out only the first matching entry.
        this.members.remove(gamePlayer);
    }

    public boolean contains(GamePlayer gamePlayer) {
        return this.members.contains(gamePlayer);
    }

    public void broadcast(String message) {
        for (GamePlayer member : this.members) {
            member.sendMessage(false, message);
        }
    }

    public void disband() {
        for (GamePlayer member : this.members) {
            // Every member except the owner gets the party-disbanded message.
            if (!member.equals(this.owner)) {
                member.sendMessage(false, Settings.getMessages().getString("party-disbanded"));
            }
        }
        // Cleared after the loop, not inside it, since changing the list during the for-each would
        // throw ConcurrentModificationException.
        this.members.clear();
        PartyManager.getManager().remove(this);
    }
}
