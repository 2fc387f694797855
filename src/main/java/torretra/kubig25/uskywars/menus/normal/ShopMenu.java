/*
 * Builds an inventory menu from the shop settings and runs the action tied to whichever configured
 * slot a player clicks. The constructor reads each entry under one settings section and turns its
 * icon, name and colour-coded lore into an item placed at that entry's slot. onClick walks the
 * same section, matches the clicked slot against each entry's slot, and passes that entry's split
 * action string to action. An action can close the menu, do nothing, run a console command for the
 * player, or close the menu and open one of four other menus.
 */
package torretra.kubig25.uskywars.menus.normal;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.config.SettingsConfig;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.menus.OreoUI;
import torretra.kubig25.uskywars.menus.box.GameBoxsMenu;
import torretra.kubig25.uskywars.menus.dance.GameDancesMenu;
import torretra.kubig25.uskywars.menus.kit.GameKitsMenu;
import torretra.kubig25.uskywars.menus.trail.GameTrailsMenu;
import torretra.kubig25.uskywars.utils.ItemUtils;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class ShopMenu extends OreoUI {

	public ShopMenu(GamePlayer gamePlayer) {
		// super must run first, so the title and size are read straight from the settings rather
		// than through the local shop variable.
		super(Settings.getShop().getString(StringDecoder.decode("", -321579456)), Settings.getShop().getInt(StringDecoder.decode("", -184480236)));
		SettingsConfig shop = Settings.getShop();
		// If the entry section is not set, the menu opens with no items rather than failing.
		if (!shop.isSet(StringDecoder.decode("", -877411822))) {
			return;
		}
		// getKeys(false) yields only direct children, so each key is one entry; its values are
		// reached by joining the section path, the key and a suffix.
		for (String key : shop.getConfigurationSection(StringDecoder.decode("", -891072927)).getKeys(false)) {
			if (key == null) {
				continue;
			}
			// icon is stored as "material<separator>data"
			String[] icon = shop.getString(StringDecoder.decode("", -1182192763) + key + StringDecoder.decode("", 194311024)).split(StringDecoder.decode("", 2143718739));
			List<String> shopLore = shop.getStringList(StringDecoder.decode("", -1322726322) + key + StringDecoder.decode("", 1956944909));
			for (int i = 0; i < shopLore.size(); i += 1) {
				// Lore lines are converted in place from '&' colour codes, so "&aBuy" becomes a
				// green "Buy".
				shopLore.set(i, ChatColor.translateAlternateColorCodes('&', shopLore.get(i)));
			}
			// Each icon value needs a second part that parses as a short; otherwise split leaves
			// too few elements or parseShort throws, and the constructor fails.
			ItemStack item = ItemUtils.getUtils().onItemInventory(icon[0], 1, Short.parseShort(icon[1]), shop.getString(StringDecoder.decode("", 1002095266) + key + StringDecoder.decode("", -798959744)), shopLore, null, false);
			setItem(shop.getInt(StringDecoder.decode("", -1009354545) + key + StringDecoder.decode("", 427564669)), item);
		}
	}

	@Override
	public boolean update() {
		// The items are fixed once the menu is built, so update does no work.
		return false;
	}

	@Override
	public boolean onClick(GamePlayer gamePlayer, int slot, ItemStack item) {
		SettingsConfig shop = Settings.getShop();
		// Entries are checked in key order and the first whose slot equals the clicked slot wins;
		// a click on any other slot returns false.
		for (String key : shop.getConfigurationSection(StringDecoder.decode("", -218790047)).getKeys(false)) {
			if (slot == shop.getInt(StringDecoder.decode("", -664474806) + key + StringDecoder.decode("", 2144700020))) {
				// After the split, element 0 names the action and element 1, when present, holds
				// its argument.
				String[] action = shop.getString(StringDecoder.decode("", -1078643457) + key + StringDecoder.decode("", 1686476909)).split(StringDecoder.decode("", -589207666));
				// The result of action is ignored, so a matched slot always reports the click as
				// handled.
				action(gamePlayer, action);
				return true;
			}
		}
		return false;
	}

	private boolean action(GamePlayer gamePlayer, String[] action) {
		if (action[0].equalsIgnoreCase(StringDecoder.decode("", -1402939087))) {
			gamePlayer.getPlayer().closeInventory();
			return true;
		}
		// This action name does nothing but still counts as handled.
		if (action[0].equalsIgnoreCase(StringDecoder.decode("", 1436468231))) {
			return true;
		}
		if (action[0].equalsIgnoreCase(StringDecoder.decode("", -279932299))) {
			// The command runs as the console, with the player's name put in for every match of
			// the placeholder, which replaceAll treats as a regular expression; a missing second
			// part throws.
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), action[1].replaceAll(StringDecoder.decode("", 1514804733), gamePlayer.getName()));
			return true;
		}
		// The second part picks one of four menus, and the current inventory is closed before the
		// new menu opens.
		if (action[0].equalsIgnoreCase(StringDecoder.decode("", 2074882633))) {
			if (action[1].equalsIgnoreCase(StringDecoder.decode("", 1447373901))) {
				gamePlayer.getPlayer().closeInventory();
				new GameBoxsMenu(gamePlayer).open(gamePlayer);
				return true;
			}
			if (action[1].equalsIgnoreCase(StringDecoder.decode("", -2119648565))) {
				gamePlayer.getPlayer().closeInventory();
				new GameKitsMenu(gamePlayer).open(gamePlayer);
				return true;
			}
			if (action[1].equalsIgnoreCase(StringDecoder.decode("", -1566766815))) {
				gamePlayer.getPlayer().closeInventory();
				new GameTrailsMenu(gamePlayer).open(gamePlayer);
				return true;
			}
			if (action[1].equalsIgnoreCase(StringDecoder.decode("", -72219894))) {
				gamePlayer.getPlayer().closeInventory();
				new GameDancesMenu(gamePlayer).open(gamePlayer);
				return true;
			}
		}
		// unknown action in the config
		close(gamePlayer);
		// This point is also reached when the menu-opening action has an unknown second part, so
		// that case also closes the menu and logs.
		Utils.getUtils().log(false, StringDecoder.decode("", 1854971601));
		return false;
	}

	@Override
	public void onClose(GamePlayer gamePlayer) {
	}
}
