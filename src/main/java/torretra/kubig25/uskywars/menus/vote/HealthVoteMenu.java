/*
 * Builds a vote menu from the health settings, where each configured entry gives an icon, a name,
 * lore and a slot, and a click on one of those slots runs that entry's action. Lore placeholders
 * are filled with how many players in the viewer's game hold each of the three vote values,
 * counted by getVote. A click splits the matched entry's action string. It then closes the menu,
 * does nothing, runs a console command for the player, or records a vote of 1, 2 or 3 in the
 * player's health field once a permission check passes and no vote is stored yet.
 */
package torretra.kubig25.uskywars.menus.vote;

import static torretra.kubig25.uskywars.controller.StringDecoder.decode;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.config.SettingsConfig;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.menus.OreoUI;
import torretra.kubig25.uskywars.utils.ItemUtils;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class HealthVoteMenu extends OreoUI {

	public HealthVoteMenu(GamePlayer player) {
		super(Settings.getHealth().getString(decode("", 2065337617)),
				Settings.getHealth().getInt(decode("", 1357173070)));
		SettingsConfig config = Settings.getHealth();
		// Without the entries section the menu stays empty.
		if (!config.isSet(decode("", -1044261667)))
			return;
		for (String key : config.getConfigurationSection(decode("", 406654133)).getKeys(false)) {
			if (key == null)
				continue;
			// After splitting, the icon string must hold at least two parts, and the second is
			// parsed as a short, so a non-numeric part throws NumberFormatException.
			String[] icon = config.getString(decode("", -113445350) + key + decode("", -219835995))
					.split(decode("", -1265071361));
			List<String> lore = config.getStringList(decode("", 613950507) + key + decode("", 330119544));
			// Each lore line gets its three placeholders replaced by the counts for votes 1, 2 and
			// 3, and then '&' colour codes are translated.
			for (int l1 = 0; l1 < lore.size(); ++l1)
				lore.set(l1, ChatColor.translateAlternateColorCodes('&',
						lore.get(l1).replace(decode("", -956314609), new StringBuilder(String.valueOf(getVote(player, 1)))
								.toString()).replace(decode("", -496635835),
										new StringBuilder(String.valueOf(getVote(player, 2))).toString())
								.replace(decode("", 1659067353),
										new StringBuilder(String.valueOf(getVote(player, 3))).toString())));
			ItemStack item = ItemUtils.getUtils().onItemInventory(icon[0], 1, Short.parseShort(icon[1]),
					config.getString(decode("", 1939630471) + key + decode("", -826876404)), lore, null, false);
			// Entries that share a slot overwrite each other, and the later key wins.
			setItem(config.getInt(decode("", -970907681) + key + decode("", 901921532)), item);
		}
	}

	@Override
	public boolean update() {
		// Lore counts are computed only in the constructor, and this method does not recompute
		// them.
		return false;
	}

	@Override
	public boolean onClick(GamePlayer player, int position, ItemStack item) {
		SettingsConfig config = Settings.getHealth();
		// The first entry whose slot equals the clicked position handles the click. True is
		// returned even if its action is not recognised, and false only when no entry matches.
		for (String key : config.getConfigurationSection(decode("", 1170306315)).getKeys(false)) {
			if (position != config.getInt(decode("", -1532151890) + key + decode("", -1233279096)))
				continue;
			String[] action = config.getString(decode("", 138715969) + key + decode("", -1452131703))
					.split(decode("", 1109128521));
			action(player, action);
			return true;
		}
		return false;
	}

	private boolean action(GamePlayer player, String[] action) {
		if (action[0].equalsIgnoreCase(decode("", 2020093522))) {
			player.getPlayer().closeInventory();
			return true;
		}
		if (action[0].equalsIgnoreCase(decode("", 716699940)))
			return true;
		if (action[0].equalsIgnoreCase(decode("", -1679593497))) {
			// replaceAll treats the placeholder as a regular expression, and the command runs as
			// the console sender, not as the player.
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
					action[1].replaceAll(decode("", -1885062826), player.getName()));
			return true;
		}
		if (action[0].equalsIgnoreCase(decode("", 1126312256))) {
			if (action[1].equalsIgnoreCase(decode("", 1003415736))) {
				if (!player.getPlayer().hasPermission(decode("", 1748790329))) {
					player.sendMessage(false, Settings.getMessages().getString(decode("", 1559398144)));
					return true;
				}
				// A stored value of 1 or more means the player has already voted, so a vote goes
				// through only when the value is below 1.
				if (player.getHealth() >= 1) {
					player.sendMessage(false, Settings.getMessages().getString(decode("", -2079909794)));
					return true;
				}
				player.setHealth(1);
				close(player);
				player.sendMessage(false, Settings.getMessages().getString(decode("", 2089370422)).replace(
						decode("", -356542360), Settings.getMessages().getString(decode("", -2114834010))));
				return true;
			} else
			if (action[1].equalsIgnoreCase(decode("", -252467196))) {
				if (!player.getPlayer().hasPermission(decode("", 730665927))) {
					player.sendMessage(false, Settings.getMessages().getString(decode("", 1223714513)));
					return true;
				}
				if (player.getHealth() >= 1) {
					player.sendMessage(false, Settings.getMessages().getString(decode("", -204347215)));
					return true;
				}
				player.setHealth(2);
				close(player);
				player.sendMessage(false, Settings.getMessages().getString(decode("", 719666264)).replace(
						decode("", -215054092), Settings.getMessages().getString(decode("", 1580743541))));
				return true;
			} else
			if (action[1].equalsIgnoreCase(decode("", 1807897110))) {
				if (!player.getPlayer().hasPermission(decode("", -687285600))) {
					player.sendMessage(false, Settings.getMessages().getString(decode("", -1405443817)));
					return true;
				}
				if (player.getHealth() >= 1) {
					player.sendMessage(false, Settings.getMessages().getString(decode("", 1320350297)));
					return true;
				}
				player.setHealth(3);
				close(player);
				player.sendMessage(false, Settings.getMessages().getString(decode("", 1825180818)).replace(
						decode("", -1890402052), Settings.getMessages().getString(decode("", -1806525200))));
				return true;
			}
		}
		// This is reached for an unknown action or vote option: the menu closes and a log line is
		// written.
		close(player);
		Utils.getUtils().log(false, decode("", -861784166));
		return false;
	}

	@Override
	public void onClose(GamePlayer player) {
	}

	/**
	 * Counts the players in the viewer's game whose stored health value equals vote. For a game
	 * with values 1, 1, 2 and 0, getVote(player, 1) returns 2, and a player not in a game gets 0.
	 */
	public int getVote(GamePlayer player, int vote) {
		int votes = 0;
		if (player.isPlaying()) {
			for (GamePlayer gp : player.getGame().getGamePlayers())
				if (gp.getHealth() == vote)
					++votes;
		}
		return votes;
	}

}
