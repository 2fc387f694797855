/*
 * Runs the join subcommand: the second argument names the map, a missing name or an unknown map
 * only sends a message back, and when the map is found its game's onPlayerJoin decides whether the
 * player gets in.
 */
package torretra.kubig25.uskywars.cmd.game;

import torretra.kubig25.uskywars.cmd.BaseCmd;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.game.Game;
import torretra.kubig25.uskywars.manager.GamesManager;
import torretra.kubig25.uskywars.utils.Settings;

public class JoinCmd extends BaseCmd
{
	@Override
	public boolean process(GamePlayer gPlayer, String[] args)
	{
		// The map name is args[1], so with fewer than two arguments no map was given.
		if (args.length < 2) {
			gPlayer.sendMessage(true, Settings.getMessages().getString("join-usage"));
			return true;
		}
		Game game = GamesManager.getManager().getByName(args[1]);
		if (game == null) {
			gPlayer.sendMessage(true, Settings.getMessages().getString("map-not-found"));
			return true;
		}
		return game.onPlayerJoin(gPlayer);
	}

	@Override
	public String permission()
	{
		return "uskywars.join";
	}
}
