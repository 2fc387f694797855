/*
 * Shows an administrator a help listing made of a header carrying the plugin version, one fixed
 * line, one more line for each of six permission checks the player passes, and a closing line.
 * process ignores its arguments, only prints this listing and always returns false. Every
 * displayed text and every permission name comes from StringDecoder.decode with an empty first
 * argument and a fixed integer.
 */
package torretra.kubig25.uskywars.cmd.admin;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.cmd.BaseCmd;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;

public class AdminCmd extends BaseCmd
{
	@Override
	public boolean process(GamePlayer gPlayer, String[] args)
	{
		// The args array is never read, so any arguments produce the same listing.
		printHelp(gPlayer);
		return false;
	}
	
	@Override
	public String permission()
	{
		return StringDecoder.decode("",1796933496);
	}
	
	public void printHelp(GamePlayer gPlayer)
	{
		// The header is the decoded prefix with the version from the plugin description appended
		// to it.
		gPlayer.sendMessage(false,new StringBuilder(StringDecoder.decode("",1869315946)).append(SkyWars.getSkywars().getDescription().getVersion()).toString());
		gPlayer.sendMessage(false,StringDecoder.decode("",2132788890));
		// Each check decodes its own permission name, so a player holding none of the six still
		// sees three lines: the header, the fixed second line and the footer.
		if(gPlayer.getPlayer().hasPermission(StringDecoder.decode("",-1173379114)))
			gPlayer.sendMessage(false,StringDecoder.decode("",259663012));
		if(gPlayer.getPlayer().hasPermission(StringDecoder.decode("",1874181176)))
			gPlayer.sendMessage(false,StringDecoder.decode("",-1171494905));
		if(gPlayer.getPlayer().hasPermission(StringDecoder.decode("",799523278)))
			gPlayer.sendMessage(false,StringDecoder.decode("",1893717941));
		if(gPlayer.getPlayer().hasPermission(StringDecoder.decode("",216889061)))
			gPlayer.sendMessage(false,StringDecoder.decode("",-2134909390));
		if(gPlayer.getPlayer().hasPermission(StringDecoder.decode("",426614782)))
			gPlayer.sendMessage(false,StringDecoder.decode("",-172537211));
		if(gPlayer.getPlayer().hasPermission(StringDecoder.decode("",-691202854)))
			gPlayer.sendMessage(false,StringDecoder.decode("",-724255717));
		gPlayer.sendMessage(false,StringDecoder.decode("",1034206568));
	}
}
