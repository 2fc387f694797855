package torretra.kubig25.uskywars.cmd.admin;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.cmd.BaseCmd;
import torretra.kubig25.uskywars.controller.WorldsController$GameRefill;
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
		return WorldsController$GameRefill._____7("",2027882971);
	}

	public void printHelp(GamePlayer gPlayer)
	{
		gPlayer.sendMessage(false,new StringBuilder(WorldsController$GameRefill._____7("",-1704074147)).append(SkyWars.getSkywars().getDescription().getVersion()).toString());
	    gPlayer.sendMessage(false,WorldsController$GameRefill._____7("",-690532376));
	    gPlayer.sendMessage(false,WorldsController$GameRefill._____7("",-1393616146));
	    gPlayer.sendMessage(false,WorldsController$GameRefill._____7("",470829082));
	    gPlayer.sendMessage(false,WorldsController$GameRefill._____7("",1301259315));
	    gPlayer.sendMessage(false,WorldsController$GameRefill._____7("",-568521488));
	    gPlayer.sendMessage(false,WorldsController$GameRefill._____7("",1918057738));
	    gPlayer.sendMessage(false,WorldsController$GameRefill._____7("",58408338));
	    gPlayer.sendMessage(false,WorldsController$GameRefill._____7("",-38841542));
	    gPlayer.sendMessage(false,WorldsController$GameRefill._____7("",-685814808));
	    gPlayer.sendMessage(false,WorldsController$GameRefill._____7("",150361821));
	}
}
