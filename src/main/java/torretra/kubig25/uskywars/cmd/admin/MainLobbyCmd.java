/*
 * Stores the issuing player's current location as the lobby spawn through MainConfig, then replies
 * with a text read from the messages settings under a decoded key.
 */
package torretra.kubig25.uskywars.cmd.admin;

import torretra.kubig25.uskywars.cmd.BaseCmd;
import torretra.kubig25.uskywars.config.MainConfig;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.utils.Settings;

public class MainLobbyCmd extends BaseCmd
{
	@Override
	public boolean process(GamePlayer gPlayer, String[] args)
	{
		// The location is read when the command runs, so the player must stand where the spawn
		// should be.
		MainConfig.setLobbySpawn(gPlayer.getPlayer().getLocation());
	    gPlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("",459444619)));
		return false;
	}
	
	@Override
	public String permission()
	{
		return StringDecoder.decode("",1119844993);
	}
}
