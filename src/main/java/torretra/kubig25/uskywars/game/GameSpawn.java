/*
 * Holds a spawn's location with a direction string; LocationUtil.toGameSpawn writes this pair as
 * direction;location.
 */
package torretra.kubig25.uskywars.game;

import org.bukkit.Location;

public class GameSpawn {

	private String direction;
	private Location location;

	public GameSpawn(String direction, Location location) {
		this.direction = direction;
		this.location = location;
	}

	public String getDirection() {
		return this.direction;
	}

	public Location getLocation() {
		return this.location;
	}
}
