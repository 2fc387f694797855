package torretra.kubig25.uskywars.utils.base;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class GameItem {

	private static GameItem base;

	public static GameItem getBase() {
		if (base == null) base = new GameItem();
		return base;
	}

	public ItemStack getSettings() {
		return getItem("settings");
	}

	public ItemStack getOptions() {
		return getItem("options");
	}

	public ItemStack getQuit() {
		return getItem("quit");
	}

	public ItemStack getTeleport() {
		return getItem("teleport");
	}

	// The items of items.yml: true the waiting items, false the spectator items
	public void giveMe(GamePlayer gamePlayer, boolean waiting) {
		for (String key : getKeys(waiting)) {
			if (Settings.getItems().getBoolean(key + ".enabled")) {
				gamePlayer.getPlayer().getInventory().setItem(Settings.getItems().getInt(key + ".slot"), getItem(key));
			}
		}
	}

	public void removeMe(GamePlayer gamePlayer, boolean waiting) {
		for (String key : getKeys(waiting)) {
			if (getItem(key).equals(gamePlayer.getPlayer().getInventory().getItem(Settings.getItems().getInt(key + ".slot")))) {
				gamePlayer.getPlayer().getInventory().setItem(Settings.getItems().getInt(key + ".slot"), null);
			}
		}
	}

	private String[] getKeys(boolean waiting) {
		return waiting ? new String[] {"settings", "options", "quit"} : new String[] {"teleport", "quit"};
	}

	private ItemStack getItem(String key) {
		String[] icon = Settings.getItems().getString(key + ".icon").split(":");
		ItemStack item = Utils.getUtils().isItem(icon[0], 1, Short.parseShort(icon[1]));
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Settings.getItems().getString(key + ".name")));
		List<String> lore = Settings.getItems().getStringList(key + ".lore");
		for (int l = 0; l < lore.size(); l++) {
			lore.set(l, ChatColor.translateAlternateColorCodes('&', lore.get(l)));
		}
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
}
