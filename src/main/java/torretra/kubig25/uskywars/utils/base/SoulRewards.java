/*
 * One soul well reward, read from rewards.<name> in the soul well config. It holds a built icon
 * item, a colored subname, an action split on ':', and a chance.
 */
package torretra.kubig25.uskywars.utils.base;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.config.SettingsConfig;
import torretra.kubig25.uskywars.utils.ItemUtils;
import torretra.kubig25.uskywars.utils.Settings;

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
		// The icon text must have a part after ':', since material[1] is parsed as a short; with
		// only one part this throws.
		String[] material = config.getString(path + ".icon").split(":");
		this.icon = ItemUtils.getUtils().onItemInventory(material[0], 1, Short.parseShort(material[1]), config.getString(path + ".name"), config.getStringList(path + ".lore"), null, false);
		// Only the subname is translated here; name and lore go to ItemUtils as read.
		this.subname = ChatColor.translateAlternateColorCodes('&', config.getString(path + ".subname"));
		// Kept as split parts; for example, "a:b:c" gives three entries.
		this.action = config.getString(path + ".action").split(":");
		// A missing chance key reads as the config's int default.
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
