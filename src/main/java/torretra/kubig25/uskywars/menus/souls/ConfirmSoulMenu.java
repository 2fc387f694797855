package torretra.kubig25.uskywars.menus.souls;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.config.SettingsConfig;
import torretra.kubig25.uskywars.controller.WorldsController$GameRefill;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.menus.OreoUI;
import torretra.kubig25.uskywars.utils.ItemUtils;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class ConfirmSoulMenu extends OreoUI {

	public ConfirmSoulMenu(GamePlayer gamePlayer) {
		super(Settings.getSoulWell().getString(WorldsController$GameRefill._____7("", -269993975)), Settings.getSoulWell().getInt(WorldsController$GameRefill._____7("", -266373500)));
		SettingsConfig shop = Settings.getSoulWell();
		if (!shop.isSet(WorldsController$GameRefill._____7("", -1859849872))) {
			return;
		}
		for (String key : shop.getConfigurationSection(WorldsController$GameRefill._____7("", -854378530)).getKeys(false)) {
			if (key == null) {
				continue;
			}
			// icon is stored as "material<separator>data"
			String[] icon = shop.getString(WorldsController$GameRefill._____7("", 407212238) + key + WorldsController$GameRefill._____7("", -1274057036)).split(WorldsController$GameRefill._____7("", -2070590471));
			List<String> shopLore = shop.getStringList(WorldsController$GameRefill._____7("", 1138903287) + key + WorldsController$GameRefill._____7("", -201059501));
			for (int i = 0; i < shopLore.size(); i += 1) {
				shopLore.set(i, ChatColor.translateAlternateColorCodes('&', shopLore.get(i)));
			}
			ItemStack item = ItemUtils.getUtils().onItemInventory(icon[0], 1, Short.parseShort(icon[1]), shop.getString(WorldsController$GameRefill._____7("", 1913939957) + key + WorldsController$GameRefill._____7("", 1726219785)), shopLore, null, false);
			setItem(shop.getInt(WorldsController$GameRefill._____7("", 1203466294) + key + WorldsController$GameRefill._____7("", -45397276)), item);
		}
	}

	@Override
	public boolean update() {
		return false;
	}

	@Override
	public boolean onClick(GamePlayer gamePlayer, int slot, ItemStack item) {
		SettingsConfig shop = Settings.getSoulWell();
		for (String key : shop.getConfigurationSection(WorldsController$GameRefill._____7("", -585430453)).getKeys(false)) {
			if (slot == shop.getInt(WorldsController$GameRefill._____7("", -477898018) + key + WorldsController$GameRefill._____7("", -614677931))) {
				String[] action = shop.getString(WorldsController$GameRefill._____7("", -343338786) + key + WorldsController$GameRefill._____7("", -2027506289)).split(WorldsController$GameRefill._____7("", 1450160022));
				action(gamePlayer, action);
				return true;
			}
		}
		return false;
	}

	private boolean action(GamePlayer gamePlayer, String[] action) {
		if (action[0].equalsIgnoreCase(WorldsController$GameRefill._____7("", -223875288))) {
			gamePlayer.getPlayer().closeInventory();
			return true;
		}
		if (action[0].equalsIgnoreCase(WorldsController$GameRefill._____7("", -293552291))) {
			return true;
		}
		if (action[0].equalsIgnoreCase(WorldsController$GameRefill._____7("", -924401707))) {
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), action[1].replaceAll(WorldsController$GameRefill._____7("", -312182632), gamePlayer.getName()));
			return true;
		}
		if (action[0].equalsIgnoreCase(WorldsController$GameRefill._____7("", 708924794))) {
			gamePlayer.getPlayer().closeInventory();
			// not enough souls to pay for a roll
			if (gamePlayer.getSouls() < Settings.getSoulWell().getInt(WorldsController$GameRefill._____7("", -570609497))) {
				gamePlayer.sendMessage(false, Settings.getMessages().getString(WorldsController$GameRefill._____7("", 1977765505)));
				return true;
			}
			gamePlayer.setSouls(-Settings.getSoulWell().getInt(WorldsController$GameRefill._____7("", -1503900649)));
			new RollSoulMenu(gamePlayer);
			return true;
		}
		// unknown action in the config
		close(gamePlayer);
		Utils.getUtils().log(false, WorldsController$GameRefill._____7("", -1106238223));
		return false;
	}

	@Override
	public void onClose(GamePlayer gamePlayer) {
	}
}
