package torretra.kubig25.uskywars.menus.vote;

import static torretra.kubig25.uskywars.controller.WorldsController$GameRefill._____7;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.config.SettingsConfig;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.game.Game;
import torretra.kubig25.uskywars.menus.OreoUI;
import torretra.kubig25.uskywars.utils.ItemUtils;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class HealthVoteMenu extends OreoUI {

	public HealthVoteMenu(GamePlayer player) {
		super(Settings.getHealth().getString(_____7("", 2065337617)),
				Settings.getHealth().getInt(_____7("", 1357173070)));
		SettingsConfig config = Settings.getHealth();
		if (!config.isSet(_____7("", -1044261667)))
			return;
		for (String key : config.getConfigurationSection(_____7("", 406654133)).getKeys(false)) {
			if (key == null)
				continue;
			String[] icon = config.getString(_____7("", -113445350) + key + _____7("", -219835995))
					.split(_____7("", -1265071361));
			List<String> lore = config.getStringList(_____7("", 613950507) + key + _____7("", 330119544));
			for (int l1 = 0; l1 < lore.size(); ++l1)
				lore.set(l1, ChatColor.translateAlternateColorCodes('&',
						lore.get(l1).replace(_____7("", -956314609), new StringBuilder(String.valueOf(getVote(player, 1)))
								.toString()).replace(_____7("", -496635835),
										new StringBuilder(String.valueOf(getVote(player, 2))).toString())
								.replace(_____7("", 1659067353),
										new StringBuilder(String.valueOf(getVote(player, 3))).toString())));
			ItemStack item = ItemUtils.getUtils().onItemInventory(icon[0], 1, Short.parseShort(icon[1]),
					config.getString(_____7("", 1939630471) + key + _____7("", -826876404)), lore, null, false);
			setItem(config.getInt(_____7("", -970907681) + key + _____7("", 901921532)), item);
		}
	}

	@Override
	public boolean update() {
		return false;
	}

	@Override
	public boolean onClick(GamePlayer player, int position, ItemStack item) {
		SettingsConfig config = Settings.getHealth();
		for (String key : config.getConfigurationSection(_____7("", 1170306315)).getKeys(false)) {
			if (position != config.getInt(_____7("", -1532151890) + key + _____7("", -1233279096)))
				continue;
			String[] action = config.getString(_____7("", 138715969) + key + _____7("", -1452131703))
					.split(_____7("", 1109128521));
			action(player, action);
			return true;
		}
		return false;
	}

	private boolean action(GamePlayer player, String[] action) {
		if (action[0].equalsIgnoreCase(_____7("", 2020093522))) {
			player.getPlayer().closeInventory();
			return true;
		}
		if (action[0].equalsIgnoreCase(_____7("", 716699940)))
			return true;
		if (action[0].equalsIgnoreCase(_____7("", -1679593497))) {
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
					action[1].replaceAll(_____7("", -1885062826), player.getName()));
			return true;
		}
		if (action[0].equalsIgnoreCase(_____7("", 1126312256))) {
			if (action[1].equalsIgnoreCase(_____7("", 1003415736))) {
				if (!player.getPlayer().hasPermission(_____7("", 1748790329))) {
					player.sendMessage(false, Settings.getMessages().getString(_____7("", 1559398144)));
					return true;
				}
				if (player.getHealth() >= 1) {
					player.sendMessage(false, Settings.getMessages().getString(_____7("", -2079909794)));
					return true;
				}
				player.setHealth(1);
				close(player);
				player.sendMessage(false, Settings.getMessages().getString(_____7("", 2089370422)).replace(
						_____7("", -356542360), Settings.getMessages().getString(_____7("", -2114834010))));
				return true;
			} else
			if (action[1].equalsIgnoreCase(_____7("", -252467196))) {
				if (!player.getPlayer().hasPermission(_____7("", 730665927))) {
					player.sendMessage(false, Settings.getMessages().getString(_____7("", 1223714513)));
					return true;
				}
				if (player.getHealth() >= 1) {
					player.sendMessage(false, Settings.getMessages().getString(_____7("", -204347215)));
					return true;
				}
				player.setHealth(2);
				close(player);
				player.sendMessage(false, Settings.getMessages().getString(_____7("", 719666264)).replace(
						_____7("", -215054092), Settings.getMessages().getString(_____7("", 1580743541))));
				return true;
			} else
			if (action[1].equalsIgnoreCase(_____7("", 1807897110))) {
				if (!player.getPlayer().hasPermission(_____7("", -687285600))) {
					player.sendMessage(false, Settings.getMessages().getString(_____7("", -1405443817)));
					return true;
				}
				if (player.getHealth() >= 1) {
					player.sendMessage(false, Settings.getMessages().getString(_____7("", 1320350297)));
					return true;
				}
				player.setHealth(3);
				close(player);
				player.sendMessage(false, Settings.getMessages().getString(_____7("", 1825180818)).replace(
						_____7("", -1890402052), Settings.getMessages().getString(_____7("", -1806525200))));
				return true;
			}
		}
		close(player);
		Utils.getUtils().log(false, _____7("", -861784166));
		return false;
	}

	@Override
	public void onClose(GamePlayer player) {
	}

	public int getVote(GamePlayer player, int vote) {
		int votes = 0;
		if (player.isPlaying()) {
			Game game = player.getGame();
			for (GamePlayer gp : game.getGamePlayers())
				if (gp.getHealth() == vote)
					++votes;
		}
		return votes;
	}

}
