/*
 * Reloads the plugin's main configuration, rebuilds chest data through ChestsManager, then reloads
 * every settings file that Settings exposes, one after another, before confirming to the player
 * with a text from the messages file.
 */
package torretra.kubig25.uskywars.cmd.admin;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.cmd.BaseCmd;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.manager.ChestsManager;
import torretra.kubig25.uskywars.utils.Settings;

public class ReloadCmd extends BaseCmd
{
	@Override
	public boolean process(GamePlayer gPlayer, String[] args)
	{
	    SkyWars.getSkywars().reloadConfig();
	    // Chest data is rebuilt right after the main configuration reloads and before any of the
	    // Settings files below are reloaded.
	    ChestsManager.getManager().create();
	    Settings.getMessages().reloadConfig();
	    Settings.getGameSettings().reloadConfig();
	    Settings.getTrails().reloadConfig();
	    Settings.getScoreboard().reloadConfig();
	    Settings.getItems().reloadConfig();
	    Settings.getSoulWell().reloadConfig();
	    Settings.getShop().reloadConfig();
	    Settings.getDances().reloadConfig();
	    Settings.getSettings().reloadConfig();
	    Settings.getOptions().reloadConfig();
	    Settings.getChest().reloadConfig();
	    Settings.getHealth().reloadConfig();
	    Settings.getFinal().reloadConfig();
	    Settings.getTime().reloadConfig();
	    Settings.getWeather().reloadConfig();
	    // The messages file was reloaded earlier in this method, so an edited confirmation text
	    // already takes effect in this same call.
	    gPlayer.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("",-747803519)));
	    return false;
	}
	
	@Override
	public String permission()
	{
		return StringDecoder.decode("",-1836183656);
	}
}
