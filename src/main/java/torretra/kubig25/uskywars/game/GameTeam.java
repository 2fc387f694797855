/*
 * A team with an id and one spawn. getMembers returns the live list itself, so callers change team
 * membership through it.
 */
package torretra.kubig25.uskywars.game;

import com.google.common.collect.Lists;

import java.util.List;

import torretra.kubig25.uskywars.entity.GamePlayer;

public class GameTeam {

	private String id;
	private GameSpawn gameSpawn;
	private List<GamePlayer> members = Lists.newArrayList();

	public GameTeam(String id, GameSpawn gameSpawn) {
		this.id = id;
		this.gameSpawn = gameSpawn;
	}

	public String getId() {
		return this.id;
	}

	public GameSpawn getGameSpawn() {
		return this.gameSpawn;
	}

	public List<GamePlayer> getMembers() {
		return this.members;
	}
}
