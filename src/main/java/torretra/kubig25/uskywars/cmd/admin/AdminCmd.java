package torretra.kubig25.uskywars.cmd.admin;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.cmd.BaseCmd;
import torretra.kubig25.uskywars.controller.WorldsController$GameRefill;
import torretra.kubig25.uskywars.entity.GamePlayer;

public class AdminCmd extends BaseCmd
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
		return WorldsController$GameRefill._____7("",1796933496);
	}
	
	public void printHelp(GamePlayer gPlayer)
	{
		gPlayer.sendMessage(false,new StringBuilder(WorldsController$GameRefill._____7("",1869315946)).append(SkyWars.getSkywars().getDescription().getVersion()).toString());
		gPlayer.sendMessage(false,WorldsController$GameRefill._____7("",2132788890));
		if(gPlayer.getPlayer().hasPermission(WorldsController$GameRefill._____7("",-1173379114)))
			gPlayer.sendMessage(false,WorldsController$GameRefill._____7("",259663012));
		if(gPlayer.getPlayer().hasPermission(WorldsController$GameRefill._____7("",1874181176)))
			gPlayer.sendMessage(false,WorldsController$GameRefill._____7("",-1171494905));
		if(gPlayer.getPlayer().hasPermission(WorldsController$GameRefill._____7("",799523278)))
			gPlayer.sendMessage(false,WorldsController$GameRefill._____7("",1893717941));
		if(gPlayer.getPlayer().hasPermission(WorldsController$GameRefill._____7("",216889061)))
			gPlayer.sendMessage(false,WorldsController$GameRefill._____7("",-2134909390));
		if(gPlayer.getPlayer().hasPermission(WorldsController$GameRefill._____7("",426614782)))
			gPlayer.sendMessage(false,WorldsController$GameRefill._____7("",-172537211));
		if(gPlayer.getPlayer().hasPermission(WorldsController$GameRefill._____7("",-691202854)))
			gPlayer.sendMessage(false,WorldsController$GameRefill._____7("",-724255717));
		gPlayer.sendMessage(false,WorldsController$GameRefill._____7("",1034206568));
	}
}
