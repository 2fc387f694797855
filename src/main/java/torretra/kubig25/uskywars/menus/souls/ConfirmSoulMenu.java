/*
 * Builds the soul well confirmation menu from the soul well settings and runs the configured
 * action of whichever slot a player clicks. Each key gives an icon, a name, colour-coded lore and
 * a slot, and onClick matches the clicked slot to an entry and passes its split action string to
 * action. Besides closing, doing nothing and running a console command, one action checks and
 * charges the configured soul cost, then creates a roll menu.
 */
package torretra.kubig25.uskywars.menus.souls;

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

public class ConfirmSoulMenu extends OreoUI {

	public ConfirmSoulMenu(GamePlayer gamePlayer) {
		super(Settings.getSoulWell().getString(StringDecoder.decode("", -269993975)), Settings.getSoulWell().getInt(StringDecoder.decode("", -266373500)));
		SettingsConfig soulWell = Settings.getSoulWell();
		// If the entry section is not set, the menu opens empty.
		if (!soulWell.isSet(StringDecoder.decode("", -1859849872))) {
			return;
		}
		for (String key : soulWell.getConfigurationSection(StringDecoder.decode("", -854378530)).getKeys(false)) {
			if (key == null) {
				continue;
			}
			// icon is stored as "material<separator>data"
			String[] icon = soulWell.getString(StringDecoder.decode("", 407212238) + key + StringDecoder.decode("", -1274057036)).split(StringDecoder.decode("", -2070590471));
			List<String> lore = soulWell.getStringList(StringDecoder.decode("", 1138903287) + key + StringDecoder.decode("", -201059501));
			for (int i = 0; i < lore.size(); i += 1) {
				lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)));
			}
			// Each icon value needs a second part that parses as a short; otherwise split leaves
			// too few elements or parseShort throws.
			ItemStack item = ItemUtils.getUtils().onItemInventory(icon[0], 1, Short.parseShort(icon[1]), soulWell.getString(StringDecoder.decode("", 1913939957) + key + StringDecoder.decode("", 1726219785)), lore, null, false);
			setItem(soulWell.getInt(StringDecoder.decode("", 1203466294) + key + StringDecoder.decode("", -45397276)), item);
		}
	}

	@Override
	public boolean update() {
		return false;
	}

	@Override
	public boolean onClick(GamePlayer gamePlayer, int slot, ItemStack item) {
		SettingsConfig soulWell = Settings.getSoulWell();
		// The first entry whose slot equals the clicked slot handles the click; any other slot
		// returns false.
		for (String key : soulWell.getConfigurationSection(StringDecoder.decode("", -585430453)).getKeys(false)) {
			if (slot == soulWell.getInt(StringDecoder.decode("", -477898018) + key + StringDecoder.decode("", -614677931))) {
				String[] action = soulWell.getString(StringDecoder.decode("", -343338786) + key + StringDecoder.decode("", -2027506289)).split(StringDecoder.decode("", 1450160022));
				action(gamePlayer, action);
				// This returns true for a matched slot even when action returns false.
				return true;
			}
		}
		return false;
	}

	private boolean action(GamePlayer gamePlayer, String[] action) {
		if (action[0].equalsIgnoreCase(StringDecoder.decode("", -223875288))) {
			gamePlayer.getPlayer().closeInventory();
			return true;
		}
		if (action[0].equalsIgnoreCase(StringDecoder.decode("", -293552291))) {
			return true;
		}
		if (action[0].equalsIgnoreCase(StringDecoder.decode("", -924401707))) {
			// The console runs the command with the player's name put in for every match of the
			// placeholder pattern; a missing second part throws.
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), action[1].replaceAll(StringDecoder.decode("", -312182632), gamePlayer.getName()));
			return true;
		}
		if (action[0].equalsIgnoreCase(StringDecoder.decode("", 708924794))) {
			// The inventory closes before the soul check, so a refused purchase also leaves the
			// menu closed.
			gamePlayer.getPlayer().closeInventory();
			// not enough souls to pay for a roll
			if (gamePlayer.getSouls() < Settings.getSoulWell().getInt(StringDecoder.decode("", -570609497))) {
				// The refusal text comes from the messages settings, not the soul well settings.
				gamePlayer.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1977765505)));
				return true;
			}
			// The cost is passed negated, so a cost of 10 reaches setSouls as -10.
			gamePlayer.setSouls(-Settings.getSoulWell().getInt(StringDecoder.decode("", -1503900649)));
			// The roll menu is created only after the cost has been passed to setSouls.
			new RollSoulMenu(gamePlayer);
			return true;
		}
		// unknown action in the config
		close(gamePlayer);
		// Any unknown action name closes the menu and logs a message; onClick ignores the false
		// result.
		Utils.getUtils().log(false, StringDecoder.decode("", -1106238223));
		return false;
	}

	@Override
	public void onClose(GamePlayer gamePlayer) {
	}
}
