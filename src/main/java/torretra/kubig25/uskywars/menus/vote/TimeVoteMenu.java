/*
 * Builds a vote menu from the time settings config and handles clicks on its items. The
 * constructor reads each key under one config section and turns it into an item with a material
 * and data value, a display name, lore whose three placeholders show vote counts, and a slot. A
 * click is matched to the key whose configured slot equals the clicked one. That key's action
 * string is split into tokens and run by action. A vote stores option 1, 2 or 3 on the player, and
 * getVote counts the players in the same game holding a given option.
 */
package torretra.kubig25.uskywars.menus.vote;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.config.SettingsConfig;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.menus.OreoUI;
import torretra.kubig25.uskywars.utils.ItemUtils;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class TimeVoteMenu extends OreoUI{
	public TimeVoteMenu(GamePlayer player) {
		// The menu title and size are both read from the time config before any items are placed.
		super (Settings.getTime().getString(StringDecoder.decode("", 152210459)), Settings.getTime().getInt(StringDecoder.decode("", -195295667)));
        final SettingsConfig config = Settings.getTime();
        // If this path is unset, the menu is left with no items.
        if (config.isSet(StringDecoder.decode("", -1786043270))) {
            for (final String key : config.getConfigurationSection(StringDecoder.decode("", -1493778615)).getKeys(false)) {
            	if (key == null)
            		continue;

            	// The icon value must contain the separator: icon[0] is the material and icon[1]
            	// is parsed as a short below. A value without the separator throws
            	// ArrayIndexOutOfBoundsException, and a non-numeric second part throws
            	// NumberFormatException.
            	final String[] icon = config.getString(new StringBuilder(StringDecoder.decode("", -226156006))
            			.append(key)
            			.append(StringDecoder.decode("", 990377678)).toString())
            			.split(StringDecoder.decode("", -314913478));
            	final List<String> lore = config.getStringList(new StringBuilder(StringDecoder.decode("", 2097492696))
            			.append(key)
            			.append(StringDecoder.decode("", 766761068)).toString());

            	// Counts are written into the lore text when the item is built. For example, if
            	// two players in the game hold option 2, the second placeholder becomes "2".
            	for (int index = 0; index < lore.size(); index++)
                    lore.set(index, ChatColor.translateAlternateColorCodes('&', lore.get(index)
                    		.replace(StringDecoder.decode("", 1520309566), new StringBuilder().append(this.getVote(player, 1)).toString())
                    		.replace(StringDecoder.decode("", 742811188), new StringBuilder().append(this.getVote(player, 2)).toString())
                    		.replace(StringDecoder.decode("", 788257214), new StringBuilder().append(this.getVote(player, 3)).toString())));

               	final ItemStack item = ItemUtils.getUtils().onItemInventory(icon[0], 1, Short.parseShort(icon[1]), config.getString(new StringBuilder(StringDecoder.decode("", 776976752))
               			.append(key)
               			.append(StringDecoder.decode("", 1930716412)).toString()), lore, null, false);
               	this.setItem(config.getInt(new StringBuilder(StringDecoder.decode("", -23240440))
            			.append(key)
            			.append(StringDecoder.decode("", 583268606)).toString()), item);
            }
        }
	}

	@Override
	public boolean update() {
		return false;
	}

	@Override
	public boolean onClick(GamePlayer player, int slot, ItemStack item) {
		SettingsConfig config = Settings.getTime();
		// Keys are checked in config order, and the first key whose slot matches handles the
		// click. True is returned whatever the action's result.
		for(String key: config.getConfigurationSection(StringDecoder.decode("", 1670469962)).getKeys(false)) {
			if (slot == config.getInt(new StringBuilder(StringDecoder.decode("", 1367947979)).append(key).append(StringDecoder.decode("", -2062341901)).toString())) {
                // The first token selects the kind of action. The command and vote branches also
                // read a second token, so those actions need at least two parts.
                final String[] action = config.getString(new StringBuilder(StringDecoder.decode("", 1999769099)).append(key).append(StringDecoder.decode("", -380018721)).toString()).split(StringDecoder.decode("", -323910387));
                this.action(player, action);
                return true;
            }
		}
		return false;
	}
	
    private boolean action(final GamePlayer player, final String[] action) {
        // Action tokens are compared case-insensitively.
        if (action[0].equalsIgnoreCase(StringDecoder.decode("", 911516872))) {
        	player.getPlayer().closeInventory();
            return true;
        }
        // This branch consumes the click without doing anything.
        if (action[0].equalsIgnoreCase(StringDecoder.decode("", -1872906996))) return true;
        if (action[0].equalsIgnoreCase(StringDecoder.decode("", 1750466227))) {
            // replaceAll treats the placeholder as a regular expression and the player's name as a
            // replacement string.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), action[1].replaceAll(StringDecoder.decode("", 1182230242), player.getName()));
            return true;
        }
        else if (action[0].equalsIgnoreCase(StringDecoder.decode("", 739705561))) {
        	// Each vote branch runs the same steps in order: permission check, already-voted
        	// check, store the option, close the menu, then confirm with a message.
        	if(action[1].equalsIgnoreCase(StringDecoder.decode("", -1631222508))) {
        		if (!player.getPlayer().hasPermission(StringDecoder.decode("", 31214905))) {
                	player.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 419259533)));
                    return true;
                }
                else if (player.getTime() >= 1) {
                	player.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 916434381)));
                    return true;
                }
                // After this, getVote(player, 1) counts this player for option 1.
                player.setTime(1);
            	this.close(player);
                player.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1652668348)).replace(StringDecoder.decode("", 258143596), Settings.getMessages().getString(StringDecoder.decode("", 343658460))));
                return true;
        	}else if(action[1].equalsIgnoreCase(StringDecoder.decode("", 1323692560))) {
        		if (!player.getPlayer().hasPermission(StringDecoder.decode("", 381667850))) {
                	player.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -724828784)));
                    return true;
                }
                else if (player.getTime() >= 1) {
                	player.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1161526208)));
                    return true;
                }
                player.setTime(2);
            	this.close(player);
                player.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -93604984)).replace(StringDecoder.decode("", -321560776), Settings.getMessages().getString(StringDecoder.decode("", -774250428))));
                return true;
        	}else if(action[1].equalsIgnoreCase(StringDecoder.decode("", -1263889493))) {
        		if (!player.getPlayer().hasPermission(StringDecoder.decode("", -915051803))) {
                	player.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1754944688)));
                    return true;
                }
                else if (player.getTime() >= 1) {
                	player.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1966880708)));
                    return true;
                }
                player.setTime(3); 
            	this.close(player);
                player.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1948238442)).replace(StringDecoder.decode("", 451449070), Settings.getMessages().getString(StringDecoder.decode("", -1850552631))));
                return true;
        	}
        }
        // Reached when the first token matches no branch, or when a vote's second token matches no
        // option. The menu closes and a log entry is written.
        this.close(player);
        Utils.getUtils().log(false, StringDecoder.decode("", -2118128721));
        return false;
    }
    
    @Override
	public void onClose(GamePlayer player) {

	}
    
    /**
     * Counts the players in this player's game whose stored option equals vote. For example, if
     * the players hold 1, 3 and 3, getVote(p, 3) returns 2. When the player is not playing, it
     * returns 0 without calling getGame.
     */
    public int getVote(GamePlayer player, int vote) {
    	int votes = 0;
    	if(player.isPlaying()) {
    		for(GamePlayer p: player.getGame().getGamePlayers())
    			if(p.getTime() == vote)
    				votes += 1;
    		return votes;
    	}
    	return votes;
    }
}
