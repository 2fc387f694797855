package torretra.kubig25.uskywars.utils.base;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import torretra.kubig25.uskywars.config.SettingsConfig;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class SoulRewards {

	private String name;
	private ItemStack icon;
	private String subname;
	private String[] action;
	private int chance;

	public SoulRewards(String name) {
		SettingsConfig config = Settings.getSoulWell();
		String path = "rewards." + name;
		this.name = name;
		String[] material = config.getString(path + ".icon").split(":");
		this.icon = Utils.getUtils().isItem(material[0], 1, Short.parseShort(material[1]));
		ItemMeta meta = this.icon.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString(path + ".name")));
		List<String> lore = config.getStringList(path + ".lore");
		for(int l = 0; l < lore.size(); l++) {
			lore.set(l, ChatColor.translateAlternateColorCodes('&', lore.get(l)));
		}
		meta.setLore(lore);
		this.icon.setItemMeta(meta);
		this.subname = ChatColor.translateAlternateColorCodes('&', config.getString(path + ".subname"));
		this.action = config.getString(path + ".action").split(":");
		this.chance = config.getInt(path + ".chance");
	}

	public String getName() {
		return this.name;
	}

	public ItemStack getIcon() {
		return this.icon;
	}

	public String getSubname() {
		return this.subname;
	}

	public String[] getAction() {
		return this.action;
	}

	public int getChance() {
		return this.chance;
	}
}
