package torretra.kubig25.uskywars.menus.vote;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.config.SettingsConfig;
import torretra.kubig25.uskywars.controller.WorldsController$GameRefill;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.game.Game;
import torretra.kubig25.uskywars.menus.OreoUI;
import torretra.kubig25.uskywars.utils.ItemUtils;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class WeatherVoteMenu extends OreoUI {
	public WeatherVoteMenu(GamePlayer gamePlayer) {
		super(Settings.getWeather().getString(WorldsController$GameRefill._____7("", 791407485)), Settings.getWeather().getInt(WorldsController$GameRefill._____7("", 227625529)));

		SettingsConfig config = Settings.getWeather();

		if (!config.isSet(WorldsController$GameRefill._____7("", 263445752)))
			return;

		for (String key : config.getConfigurationSection(WorldsController$GameRefill._____7("", 1313775799)).getKeys(false)) {
			if (key == null) {
				continue;
			}

			String[] icon = config.getString(new StringBuilder(WorldsController$GameRefill._____7("", 1539829521)).append(key).append(WorldsController$GameRefill._____7("", -1686469190)).toString()).split(WorldsController$GameRefill._____7("", -1138983258));
			List<String> lore = config.getStringList(new StringBuilder(WorldsController$GameRefill._____7("", 258795501)).append(key).append(WorldsController$GameRefill._____7("", 880751178)).toString());

			for (int loreIndex = 0; loreIndex < lore.size(); ++loreIndex) {
				lore.set(loreIndex, ChatColor.translateAlternateColorCodes('&', lore.get(loreIndex).replace(WorldsController$GameRefill._____7("", -202851414), new StringBuilder(String.valueOf(getVote(gamePlayer, 1))).toString()).replace(WorldsController$GameRefill._____7("", -409590281), new StringBuilder(String.valueOf(getVote(gamePlayer, 2))).toString())
						.replace(WorldsController$GameRefill._____7("", 159156308), new StringBuilder(String.valueOf(getVote(gamePlayer, 3))).toString())));
			}

			ItemStack item = ItemUtils.getUtils().onItemInventory(icon[0],
					1,
					Short.parseShort(icon[1]),
					config.getString(new StringBuilder(WorldsController$GameRefill._____7("", -531741521)).append(key).append(WorldsController$GameRefill._____7("", -172273602)).toString()),
					lore,
					null,
					false);
			setItem(config.getInt(new StringBuilder(WorldsController$GameRefill._____7("", 1927377905)).append(key).append(WorldsController$GameRefill._____7("", -75980692)).toString()), item);
		}
	}

	@Override
	public boolean update() {
		return false;
	}

	@Override
	public boolean onClick(GamePlayer gamePlayer, int position, ItemStack item) {
		SettingsConfig config = Settings.getWeather();

		for (String key : config.getConfigurationSection(WorldsController$GameRefill._____7("", 1765084801)).getKeys(false)) {
			if (position == config.getInt(new StringBuilder(WorldsController$GameRefill._____7("", 533282106)).append(key).append(WorldsController$GameRefill._____7("", -1519565151)).toString())) {
				String[] action = config.getString(new StringBuilder(WorldsController$GameRefill._____7("", -560596130)).append(key).append(WorldsController$GameRefill._____7("", -346183159)).toString()).split(WorldsController$GameRefill._____7("", 1750578867));
				action(gamePlayer, action);
				return true;
			}
		}

		return false;
	}

	private boolean action(GamePlayer gamePlayer, String[] action) {
		if (action[0].equalsIgnoreCase(WorldsController$GameRefill._____7("", -429758444))) {
			gamePlayer.getPlayer().closeInventory();
			return true;
		} else if (action[0].equalsIgnoreCase(WorldsController$GameRefill._____7("", -81533577))) {
			return true;
		} else if (action[0].equalsIgnoreCase(WorldsController$GameRefill._____7("", -1373177909))) {
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), action[1].replaceAll(WorldsController$GameRefill._____7("", 265166693), gamePlayer.getName()));
			return true;
		} else if (action[0].equalsIgnoreCase(WorldsController$GameRefill._____7("", 1063264629))) {
			if (action[1].equalsIgnoreCase(WorldsController$GameRefill._____7("", 1000185821))) {
				if (!gamePlayer.getPlayer().hasPermission(WorldsController$GameRefill._____7("", 1928554452))) {
					gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 234532424)));
					return true;
				}

				if (gamePlayer.getWeather() >= 1) {
					gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 248439172)));
					return true;
				}

				gamePlayer.setWeather(1);
				close(gamePlayer);
				gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 1974991855)).replace(WorldsController$GameRefill._____7("", -1969024064), Settings.getMessages().getString(WorldsController$GameRefill._____7("", -999321726))));
				return true;
			} else if (action[1].equalsIgnoreCase(WorldsController$GameRefill._____7("", -1144699829))) {
				if (!gamePlayer.getPlayer().hasPermission(WorldsController$GameRefill._____7("", -188250686))) {
					gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -1437029960)));
					return true;
				}

				if (gamePlayer.getWeather() >= 1) {
					gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -731835327)));
					return true;
				}

				gamePlayer.setWeather(2);
				close(gamePlayer);
				gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -1365818938)).replace(WorldsController$GameRefill._____7("", -1601533093), Settings.getMessages().getString(WorldsController$GameRefill._____7("", 794548860))));
				return true;
			} else if (action[1].equalsIgnoreCase(WorldsController$GameRefill._____7("", -1712836689))) {
				if (!gamePlayer.getPlayer().hasPermission(WorldsController$GameRefill._____7("", -1563551043))) {
					gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 1470253671)));
					return true;
				}

				if (gamePlayer.getWeather() >= 1) {
					gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", -40133646)));
					return true;
				}

				gamePlayer.setWeather(3);
				close(gamePlayer);
				gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 1101219121)).replace(WorldsController$GameRefill._____7("", -147643525), Settings.getMessages().getString(WorldsController$GameRefill._____7("", 1170671396))));
				return true;
			}
		}

		close(gamePlayer);
		Utils.getUtils().log(false, WorldsController$GameRefill._____7("", -1794722887));
		return false;
	}

	@Override
	public void onClose(GamePlayer gamePlayer) {
	}

	public int getVote(GamePlayer gamePlayer, int vote) {
		int votes = 0;
		if (gamePlayer.isPlaying()) {
			Game game = gamePlayer.getGame();
			for (GamePlayer gp : game.getGamePlayers()) {
				if (gp.getWeather() == vote)
					votes += 1;
			}
		}
		return votes;
	}
}
