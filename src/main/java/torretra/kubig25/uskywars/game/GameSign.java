/*
 * Links a block location to a Game. getSign reads the block's current state on each call and gives
 * null when that block is no longer a sign, which SignTask skips.
 */
package torretra.kubig25.uskywars.game;

import org.bukkit.Location;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;

public class GameSign {

	private Location location;
	private Game game;

	public GameSign(Location location, Game game) {
		this.location = location;
		this.game = game;
	}

	public Sign getSign() {
		BlockState state = this.location.getBlock().getState();
		return state instanceof Sign ? (Sign) state : null;
	}

	public Game getGame() {
		return this.game;
	}

	public Location getLocation() {
		return this.location;
	}
}
