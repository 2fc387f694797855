/*
 * Builds lobby and spectator hotbar items from the items config and places or removes them. Each
 * key gives an icon, name, lore, slot and enabled flag. getKeys picks the key set for waiting or
 * spectating.
 */
package torretra.kubig25.uskywars.utils.base;

import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.utils.ItemUtils;
import torretra.kubig25.uskywars.utils.Settings;

public class GameItem {

	private static GameItem base;

	public static GameItem getBase() {
		// One shared instance, created on first use.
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
			// Disabled keys are skipped, leaving their slot untouched.
			if (Settings.getItems().getBoolean(key + ".enabled")) {
				gamePlayer.getPlayer().getInventory().setItem(Settings.getItems().getInt(key + ".slot"), getItem(key));
			}
		}
	}

	public void removeMe(GamePlayer gamePlayer, boolean waiting) {
		for (String key : getKeys(waiting)) {
			// A slot is only cleared while it still holds an item equal to a freshly built one, so
			// a slot holding anything else keeps it. Here the enabled flag is not checked.
			if (getItem(key).equals(gamePlayer.getPlayer().getInventory().getItem(Settings.getItems().getInt(key + ".slot")))) {
				gamePlayer.getPlayer().getInventory().setItem(Settings.getItems().getInt(key + ".slot"), null);
			}
		}
	}

	private String[] getKeys(boolean waiting) {
		// quit appears in both sets.
		return waiting ? new String[] {"settings", "options", "quit"} : new String[] {"teleport", "quit"};
	}

	private ItemStack getItem(String key) {
		String[] icon = Settings.getItems().getString(key + ".icon").split(":");
		// The icon needs a second part after ':' that parses as a short; otherwise this throws.
		return ItemUtils.getUtils().onItemInventory(icon[0], 1, Short.parseShort(icon[1]), Settings.getItems().getString(key + ".name"), Settings.getItems().getStringList(key + ".lore"), null, false);
	}
}
