/*
 * Prints a setup help listing to the player, made of a header with the plugin version followed by
 * ten more lines, each decoded by StringDecoder from a fixed integer. Unlike the admin listing, no
 * line depends on a permission check. process ignores its arguments, only prints this listing and
 * always returns false.
 */
package torretra.kubig25.uskywars.cmd.admin;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.cmd.BaseCmd;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;

public class SetupCmd extends BaseCmd
{
	@Override
	public boolean process(GamePlayer gPlayer, String[] args)
	{
		printHelp(gPlayer);
		return false;
	}

	@Override
	public String permission()
	{
		return StringDecoder.decode("",2027882971);
	}

	public void printHelp(GamePlayer gPlayer)
	{
		// The header is the decoded prefix with the version from the plugin description appended
		// to it.
		gPlayer.sendMessage(false,new StringBuilder(StringDecoder.decode("",-1704074147)).append(SkyWars.getSkywars().getDescription().getVersion()).toString());
	    gPlayer.sendMessage(false,StringDecoder.decode("",-690532376));
	    gPlayer.sendMessage(false,StringDecoder.decode("",-1393616146));
	    gPlayer.sendMessage(false,StringDecoder.decode("",470829082));
	    gPlayer.sendMessage(false,StringDecoder.decode("",1301259315));
	    gPlayer.sendMessage(false,StringDecoder.decode("",-568521488));
	    gPlayer.sendMessage(false,StringDecoder.decode("",1918057738));
	    gPlayer.sendMessage(false,StringDecoder.decode("",58408338));
	    gPlayer.sendMessage(false,StringDecoder.decode("",-38841542));
	    gPlayer.sendMessage(false,StringDecoder.decode("",-685814808));
	    gPlayer.sendMessage(false,StringDecoder.decode("",150361821));
	}
}
