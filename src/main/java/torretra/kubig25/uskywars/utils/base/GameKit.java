/*
 * A kit cosmetic whose items list is loaded from kits/<name>.yml when the kit is constructed; give
 * parses each line into an item stack with its enchantments and adds it to the player's inventory.
 */
package torretra.kubig25.uskywars.utils.base;

import java.io.File;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.entity.GamePlayer;

public class GameKit extends GameCosmetic {

	private List<String> items;

	public GameKit(String name) {
		// The file is loaded once here, so later edits take effect only when a new GameKit is
		// built.
		this(name, YamlConfiguration.loadConfiguration(new File(SkyWars.getSkywars().getDataFolder(), "kits/" + name + ".yml")));
	}

	private GameKit(String name, FileConfiguration storage) {
		super("kit", name, storage);
		this.items = storage.getStringList("items");
	}

	// Each items line as KitsController.save writes it: material,durability,amount[,ENCHANTMENT,level...]
	public void give(GamePlayer gamePlayer) {
		for (String line : this.items) {
			String[] parts = line.split(",");
			// "DIAMOND_SWORD,0,1,DAMAGE_ALL,2" gives one sword of durability 0 carrying that
			// enchantment at level 2.
			ItemStack item = new ItemStack(Material.valueOf(parts[0].toUpperCase()), Integer.parseInt(parts[2]), Short.parseShort(parts[1]));
			// Enchantments are read in name,level pairs; a trailing name with no level is ignored.
			for (int i = 3; i + 1 < parts.length; i += 2) {
				item.addUnsafeEnchantment(Enchantment.getByName(parts[i]), Integer.parseInt(parts[i + 1]));
			}
			gamePlayer.getPlayer().getInventory().addItem(item);
		}
	}
}
