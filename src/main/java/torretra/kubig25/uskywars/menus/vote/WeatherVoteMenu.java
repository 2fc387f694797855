/*
 * Builds a weather vote inventory from the weather settings config, with one item for each key
 * under a config section, placed at that key's configured slot. Lore placeholders are filled with
 * the current counts for votes 1, 2 and 3 among players in the viewer's game. A click is mapped
 * back to a key by slot, and that key's action string is split and passed to action(), which
 * closes the menu, does nothing, runs a console command or records a vote. A player's vote lives
 * in GamePlayer's weather value, which getVote reads.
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

public class WeatherVoteMenu extends OreoUI {
	public WeatherVoteMenu(GamePlayer gamePlayer) {
		// The title and size both come from the weather config, because super must be called
		// before anything else in the constructor.
		super(Settings.getWeather().getString(StringDecoder.decode("", 791407485)), Settings.getWeather().getInt(StringDecoder.decode("", 227625529)));

		SettingsConfig config = Settings.getWeather();

		// Without this section the menu stays empty, and getConfigurationSection below would have
		// nothing to iterate.
		if (!config.isSet(StringDecoder.decode("", 263445752)))
			return;

		for (String key : config.getConfigurationSection(StringDecoder.decode("", 1313775799)).getKeys(false)) {
			if (key == null) {
				continue;
			}

			// The icon value must split into at least two parts: icon[0] is the material and
			// icon[1] is parsed as a short data value.
			String[] icon = config.getString(new StringBuilder(StringDecoder.decode("", 1539829521)).append(key).append(StringDecoder.decode("", -1686469190)).toString()).split(StringDecoder.decode("", -1138983258));
			List<String> lore = config.getStringList(new StringBuilder(StringDecoder.decode("", 258795501)).append(key).append(StringDecoder.decode("", 880751178)).toString());

			// Each lore line is replaced in place, and each line calls getVote three times, once
			// for each vote option.
			for (int loreIndex = 0; loreIndex < lore.size(); ++loreIndex) {
				// For example, if two players in the game have weather 2, the second placeholder
				// becomes "2".
				lore.set(loreIndex, ChatColor.translateAlternateColorCodes('&', lore.get(loreIndex).replace(StringDecoder.decode("", -202851414), new StringBuilder(String.valueOf(getVote(gamePlayer, 1))).toString()).replace(StringDecoder.decode("", -409590281), new StringBuilder(String.valueOf(getVote(gamePlayer, 2))).toString())
						.replace(StringDecoder.decode("", 159156308), new StringBuilder(String.valueOf(getVote(gamePlayer, 3))).toString())));
			}

			ItemStack item = ItemUtils.getUtils().onItemInventory(icon[0],
					1,
					Short.parseShort(icon[1]),
					config.getString(new StringBuilder(StringDecoder.decode("", -531741521)).append(key).append(StringDecoder.decode("", -172273602)).toString()),
					lore,
					null,
					false);
			// The same slot path is read again in onClick to map clicks back to this key.
			setItem(config.getInt(new StringBuilder(StringDecoder.decode("", 1927377905)).append(key).append(StringDecoder.decode("", -75980692)).toString()), item);
		}
	}

	@Override
	public boolean update() {
		// Lore counts are computed only in the constructor, so they show the totals from when the
		// menu was built.
		return false;
	}

	@Override
	public boolean onClick(GamePlayer gamePlayer, int position, ItemStack item) {
		SettingsConfig config = Settings.getWeather();

		// Keys are checked in section order, and the first key whose slot matches wins, so keys
		// that share a slot cannot all be clicked.
		for (String key : config.getConfigurationSection(StringDecoder.decode("", 1765084801)).getKeys(false)) {
			if (position == config.getInt(new StringBuilder(StringDecoder.decode("", 533282106)).append(key).append(StringDecoder.decode("", -1519565151)).toString())) {
				String[] action = config.getString(new StringBuilder(StringDecoder.decode("", -560596130)).append(key).append(StringDecoder.decode("", -346183159)).toString()).split(StringDecoder.decode("", 1750578867));
				action(gamePlayer, action);
				// Returns true once a key matches, whatever action() returns.
				return true;
			}
		}

		// Clicks on slots with no configured key return false.
		return false;
	}

	private boolean action(GamePlayer gamePlayer, String[] action) {
		if (action[0].equalsIgnoreCase(StringDecoder.decode("", -429758444))) {
			gamePlayer.getPlayer().closeInventory();
			return true;
		} else if (action[0].equalsIgnoreCase(StringDecoder.decode("", -81533577))) {
			return true;
		} else if (action[0].equalsIgnoreCase(StringDecoder.decode("", -1373177909))) {
			// Only action[1] is used as the command, and replaceAll treats the placeholder as a
			// regular expression when it inserts the player's name.
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), action[1].replaceAll(StringDecoder.decode("", 265166693), gamePlayer.getName()));
			return true;
		} else if (action[0].equalsIgnoreCase(StringDecoder.decode("", 1063264629))) {
			// Each of the three vote options checks permission first, then refuses any player
			// whose weather is already 1 or more, so a vote cannot be changed once cast.
			if (action[1].equalsIgnoreCase(StringDecoder.decode("", 1000185821))) {
				if (!gamePlayer.getPlayer().hasPermission(StringDecoder.decode("", 1928554452))) {
					gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 234532424)));
					return true;
				}

				if (gamePlayer.getWeather() >= 1) {
					gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 248439172)));
					return true;
				}

				// The vote is stored before closing, so later getVote counts include it.
				gamePlayer.setWeather(1);
				close(gamePlayer);
				gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1974991855)).replace(StringDecoder.decode("", -1969024064), Settings.getMessages().getString(StringDecoder.decode("", -999321726))));
				return true;
			} else if (action[1].equalsIgnoreCase(StringDecoder.decode("", -1144699829))) {
				if (!gamePlayer.getPlayer().hasPermission(StringDecoder.decode("", -188250686))) {
					gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1437029960)));
					return true;
				}

				if (gamePlayer.getWeather() >= 1) {
					gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -731835327)));
					return true;
				}

				gamePlayer.setWeather(2);
				close(gamePlayer);
				gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1365818938)).replace(StringDecoder.decode("", -1601533093), Settings.getMessages().getString(StringDecoder.decode("", 794548860))));
				return true;
			} else if (action[1].equalsIgnoreCase(StringDecoder.decode("", -1712836689))) {
				if (!gamePlayer.getPlayer().hasPermission(StringDecoder.decode("", -1563551043))) {
					gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1470253671)));
					return true;
				}

				if (gamePlayer.getWeather() >= 1) {
					gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -40133646)));
					return true;
				}

				gamePlayer.setWeather(3);
				close(gamePlayer);
				gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1101219121)).replace(StringDecoder.decode("", -147643525), Settings.getMessages().getString(StringDecoder.decode("", 1170671396))));
				return true;
			}
		}

		// An unknown action type or vote option lands here: the menu closes, a line is logged and
		// the method returns false.
		close(gamePlayer);
		Utils.getUtils().log(false, StringDecoder.decode("", -1794722887));
		return false;
	}

	@Override
	public void onClose(GamePlayer gamePlayer) {
	}

	/**
	 * Counts players in the same game, the caller included, whose weather equals vote; it returns
	 * 0 when the caller is not playing, so weathers 1, 1 and 3 give getVote(p, 1) = 2.
	 */
	public int getVote(GamePlayer gamePlayer, int vote) {
		int votes = 0;
		if (gamePlayer.isPlaying()) {
			for (GamePlayer gp : gamePlayer.getGame().getGamePlayers()) {
				if (gp.getWeather() == vote)
					votes += 1;
			}
		}
		return votes;
	}
}
