/*
 * Tracks parties and pending party invites. add creates a party around a player, and getParty
 * finds the party that contains a player. invite records one pending invite per player and starts
 * a one-second timer that drops it when the player joins a party or the countdown ends. accept
 * adds the invited player to the recorded party and announces the join to its members.
 */
package torretra.kubig25.uskywars.manager;

import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.List;

import org.bukkit.scheduler.BukkitRunnable;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.entity.party.PartyBukkit;
import torretra.kubig25.uskywars.utils.Settings;

public class PartyManager {

	private static PartyManager manager;

	private List<PartyBukkit> partyList = Lists.newArrayList();

	/**
	 * Maps each invited player to the party that invited them, so there is at most one pending
	 * invite per player.
	 */
	private HashMap<GamePlayer, PartyBukkit> invite = new HashMap<>();

	public static PartyManager getManager() {
		if (manager == null)
			manager = new PartyManager();
		return manager;
	}

	public void add(GamePlayer gamePlayer) {
		partyList.add(new PartyBukkit(gamePlayer));
	}

	public void remove(PartyBukkit party) {
		partyList.remove(party);
	}

	public void invite(GamePlayer gamePlayer, PartyBukkit party) {
		// A second invite while one is pending is refused, and only the party owner is told.
		if (invite.containsKey(gamePlayer)) {
			party.getOwner()
					.sendMessage(false,
							Settings.getMessages().getString(StringDecoder.decode("", 450896468)));
			return;
		}
		invite.put(gamePlayer, party);
		gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 542431338))
				.replace(StringDecoder.decode("", -1661675891), party.getOwner().getName())
				.replace(StringDecoder.decode("", -1939515990),
						new StringBuilder(String.valueOf(
								Settings.getGameSettings().getInt(StringDecoder.decode("", 1057937970)))).toString()));
		// Counts down once per second until the invite is used or expires
		new BukkitRunnable() {

			// The starting count is read once, when the task is created.
			int seconds = Settings.getGameSettings().getInt(StringDecoder.decode("", 511906052));

			@Override
			public void run() {
				// Joining any party, including through accept, ends the countdown on the next tick
				// without sending the expiry message.
				if (gamePlayer.getParty() != null) {
					invite.remove(gamePlayer);
					this.cancel();
					return;
				}
				// With a delay of 0 the first run fires at once and already decrements. A count of
				// 3 becomes 2, then 1, and reaches 0 on the third run, two seconds after the
				// invite, when the expiry message is sent.
				seconds--;
				if (seconds == 0) {
					invite.remove(gamePlayer);
					this.cancel();
					gamePlayer.sendMessage(false,
							Settings.getMessages().getString(StringDecoder.decode("", -1268716204)));
				}

			}
		}.runTaskTimer(SkyWars.getSkywars(), 0L, 20L);
	}

	public boolean accept(GamePlayer gamePlayer) {
		if (!invite.containsKey(gamePlayer)) {
			gamePlayer.sendMessage(false,
					Settings.getMessages().getString(StringDecoder.decode("", -1770090759)));
			return true;
		}
		// The invite entry is not removed here; the countdown task clears it once getParty returns
		// a party. The broadcast reads the party through getParty just after this add.
		invite.get(gamePlayer).add(gamePlayer);
		gamePlayer.getParty()
				.broadcast(Settings.getMessages().getString(StringDecoder.decode("", 921061737))
						.replace(StringDecoder.decode("", 648012824), gamePlayer.getName()));
		return false;
	}

	public PartyBukkit getParty(GamePlayer gamePlayer) {
		for (int i = 0; i < partyList.size(); i++) {
			if (partyList.get(i).contains(gamePlayer)) {
				return partyList.get(i);
			}
		}
		return null;
	}

	public List<PartyBukkit> getPartys() {
		return partyList;
	}

	public HashMap<GamePlayer, PartyBukkit> getInvite() {
		return invite;
	}

}
