/*
 * A subcommand built from a permission node and a menu factory. Each use refuses players who are
 * in a game, otherwise it builds a menu for that player and opens it.
 */
package torretra.kubig25.uskywars.cmd.player;

import java.util.function.Function;

import torretra.kubig25.uskywars.cmd.BaseCmd;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.menus.OreoUI;
import torretra.kubig25.uskywars.utils.Settings;

// Opens a menu (the shop, the soul well) for a player in the lobby
public class MenuCmd extends BaseCmd
{
	private final String permission;
	private final Function<GamePlayer, OreoUI> menu;

	public MenuCmd(String permission, Function<GamePlayer, OreoUI> menu)
	{
		this.permission = permission;
		this.menu = menu;
	}

	@Override
	public boolean process(GamePlayer gPlayer, String[] args)
	{
		// A player in a game gets the only-in-lobby message and no menu.
		if (gPlayer.isPlaying()) {
			gPlayer.sendMessage(true, Settings.getMessages().getString("only-in-lobby"));
			return true;
		}
		// The factory runs on every use, so each open gets a menu built for this player.
		menu.apply(gPlayer).open(gPlayer);
		return true;
	}

	@Override
	public String permission()
	{
		return this.permission;
	}
}
