/*
 * Lets a player create, edit, configure and delete kits, each stored as a YAML file inside the
 * plugin's data folder. Every public operation first resolves the kit's file through kitFile. It
 * then loads the file with YamlConfiguration, changes some keys and writes the file back through
 * saveConfig. The kits map follows which player is building which kit: create and edit add an
 * entry and save removes it, while save also registers the kit with KitsManager and delete
 * unregisters it. A call whose kit file is missing usually sends a message and returns true,
 * whereas bad input makes most methods return false.
 */
package torretra.kubig25.uskywars.controller;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.manager.KitsManager;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class KitsController {
	
	/**
	 * Shared instance, created by the first call to getController and reused afterwards.
	 */
	private static KitsController controller;
	/**
	 * Maps each player to the name of the kit they are building. Entries come from create and edit
	 * and go away in save.
	 */
	private HashMap<Player, String> kits;
	
	public static KitsController getController() {
		
		if (controller == null) {
			
			controller = new KitsController();
			
		}
		
		return controller;
		
	}
	
	public KitsController() {
		
		kits = new HashMap<Player, String>();
		
	}
	
	public boolean create(GamePlayer p, String name) {
		
		// A null result means the name resolved outside the kits folder, so the method returns
		// false without telling the player.
		File file = kitFile(StringDecoder.decode("", 1209922576), name, StringDecoder.decode("", 1331598194));
		
		if (file == null) {
			
			return false;
			
		}
		
		// An existing kit is left untouched; the player only gets a message.
		if (file.exists()) {
			
			p.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1482584903)));
			return true;
		}
		
		try {
			
			// The file is created empty first, so the configuration loaded from it starts blank
			// before the defaults below are written.
			file.createNewFile();
			
			FileConfiguration config = YamlConfiguration.loadConfiguration(file);
			// The first default combines the lowercased FLINT material name with a fixed suffix.
			config.set(StringDecoder.decode("", 1920847702), Material.FLINT.toString().toLowerCase() + StringDecoder.decode("", -1978149049));
			config.set(StringDecoder.decode("", 1658455973), Integer.parseInt(StringDecoder.decode("", -832073779)));
			// This default takes the number of kits KitsManager lists right now, so with 3 kits it
			// stores 3.
			config.set(StringDecoder.decode("", -398702053), KitsManager.getManager().getKitsList().size());
			config.set(StringDecoder.decode("", -1515558825), StringDecoder.decode("", 1788842696));
			saveConfig(file, config);
			// Marks the player as building this kit so that save can finish it later.
			kits.put(p.getPlayer(), name);
			p.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", -2020205022)).replace(StringDecoder.decode("", -499592816), name));
			return true;
			
		} catch (IOException e) {
			
			Utils.getUtils().log(true, StringDecoder.decode("", -746850165) + e.getMessage());
			return false;
			
		}
		
	}
	
	public boolean setIcon(GamePlayer p, String name) {
		
		File file = kitFile(StringDecoder.decode("", 1182150348), name, StringDecoder.decode("", 1664928194));
		
		if (file == null || !file.exists()) {
			
			p.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -641191507)));
			return true;
		}
		
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		
		// The item in the player's main hand supplies the icon, so the player must hold the item
		// before calling.
		ItemStack icon = p.getPlayer().getItemInHand();
		
		// An empty hand returns false and writes nothing, with no message to the player.
		if (icon.getType() != Material.AIR) {
			
			Byte data = icon.getData().getData();
			
			// Stores the lowercased material name, a separator and the item's data byte in one
			// string.
			config.set(StringDecoder.decode("", -397578137), icon.getType().toString().toLowerCase() + StringDecoder.decode("", 1905751200) + data);
			
			saveConfig(file, config);
			p.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", -534015407)).replace(StringDecoder.decode("", -1239273883), icon.getType().toString().toLowerCase()));
			return true;
			
		}
		
		return false;
		
	}
	
	public boolean setCost(GamePlayer p, String name, String cost) {
		
		File file = kitFile(StringDecoder.decode("", -993018370), name, StringDecoder.decode("", 1344287866));
		
		if (file == null || !file.exists()) {
			
			p.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -1340611228)));
			return true;
			
		}
		
		try {
			
			// Checks the text before the file is touched: "10" is stored as 10, while "abc" throws
			// and gets the error message and false.
			int number = Integer.parseInt(cost);
			
			FileConfiguration config = YamlConfiguration.loadConfiguration(file);
			config.set(StringDecoder.decode("", -2034946804), number);
			saveConfig(file, config);
			
			p.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", -214161261)).replace(StringDecoder.decode("", 384897985), number + ""));
			return true;
			
		} catch (NumberFormatException e) {
			
			p.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 802737796)));
			return false;
			
		}
		
	}
	
	public boolean setPosition(GamePlayer p, String name, String pos) {
		
		File file = kitFile(StringDecoder.decode("", 106813806), name, StringDecoder.decode("", 1354209991));
		
		if (file == null || !file.exists()) {
			
			p.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -603857639)));
			return true;
			
		}
		
		try {
			
			// Parsed the same way as the cost, so any text that is not an integer leaves the file
			// unchanged.
			int number = Integer.parseInt(pos);
			
			FileConfiguration config = YamlConfiguration.loadConfiguration(file);
			config.set(StringDecoder.decode("", 1140032817), number);
			saveConfig(file, config);
			
			p.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 1040591005)).replace(StringDecoder.decode("", -1827965944), number + ""));
			return true;
			
		} catch (NumberFormatException e) {
			
			p.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", -2048527189)));
			return false;
			
		}
		
	}
	
	public boolean save(GamePlayer p, String name) {
		
		File file = kitFile(StringDecoder.decode("", -322615031), name, StringDecoder.decode("", -394411756));
		
		if (file == null || !file.exists()) {
			
			p.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1960752408)));
			return true;
			
		}
		
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		// New entries are added to whatever list the file already holds under this key.
		List<String> list = config.getStringList(StringDecoder.decode("", -955010731));
		
		// Scans inventory slots 0 through 35 and skips empty or AIR slots.
		for (int i = 0; i < 36; i++){
			
			ItemStack item = p.getPlayer().getInventory().getItem(i);
			
			if (item != null && !item.getType().equals(Material.AIR)) {
				
				// Each enchantment adds a suffix of a separator, its name, a second separator and
				// its level, all put after the type, durability and amount fields.
				if (item.getItemMeta().hasEnchants()) {
					
					StringBuilder enchants = new StringBuilder();
					for (Enchantment ench : item.getEnchantments().keySet()) {
						
						enchants.append(StringDecoder.decode("", 231248281) + ench.getName() + StringDecoder.decode("", -2085373024) + item.getEnchantments().get(ench));
						
					}
					
					list.add(item.getType().toString().toLowerCase() + StringDecoder.decode("", 1679102683) + item.getDurability() + StringDecoder.decode("", 896798414) + item.getAmount() + enchants.toString());
					config.set(StringDecoder.decode("", 109813148), list);
					// The file is written again after each saved item as well as once at the end.
					saveConfig(file, config);
					
				} else {
					
					list.add(item.getType().toString().toLowerCase() + StringDecoder.decode("", -2072864247) + item.getDurability() + StringDecoder.decode("", 2122427658) + item.getAmount());
					config.set(StringDecoder.decode("", 1379768716), list);
					saveConfig(file, config);
					
				}
				
			}
			
		}
		
		List<String> locked = config.getStringList(StringDecoder.decode("", 787313784));
		List<String> unlocked = config.getStringList(StringDecoder.decode("", 347509280));
		
		// Builds two further lists from the item entries. The code assumes that each entry splits
		// into at least three fields.
		for (int i = 0; i < list.size(); i++) {
			
			String[] parts = list.get(i).split(StringDecoder.decode("", -1272809557));
			
			// The third field is the amount written above. When it matches a fixed string, that
			// field is left out of both derived lines.
			if (parts[2].equalsIgnoreCase(StringDecoder.decode("", -1559166154))) {
				
				locked.add(StringDecoder.decode("", -1125866317) + parts[0]);
				unlocked.add(StringDecoder.decode("", -1104493181) + parts[0]);
				
			} else {
				
				locked.add(StringDecoder.decode("", -107499594) + parts[0] + StringDecoder.decode("", -437602385) + parts[2]);
				unlocked.add(StringDecoder.decode("", -314701701) + parts[0] + StringDecoder.decode("", 2025083347) + parts[2]);
				
			}
			
		}
		
		// Fixed lines go after the item lines, four in this list and two in the next.
		locked.add(StringDecoder.decode("", -2039898112));
		locked.add(StringDecoder.decode("", -128879479));
		locked.add(StringDecoder.decode("", -1503358283));
		locked.add(StringDecoder.decode("", -482035640));
		config.set(StringDecoder.decode("", -577718091), locked);
		
		unlocked.add(StringDecoder.decode("", -1598608654));
		unlocked.add(StringDecoder.decode("", 1168425453));
		config.set(StringDecoder.decode("", 154138550), unlocked);
		saveConfig(file, config);
		// Building ends here, and the kit is added to KitsManager under its name.
		kits.remove(p.getPlayer());
		KitsManager.getManager().register(name);
		p.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 742001048)).replace(StringDecoder.decode("", -354160396), name + ""));
		
		return false;
		
	}
	
	public boolean delete(GamePlayer p, String name) {
		
		File file = kitFile(StringDecoder.decode("", -849568969), name, StringDecoder.decode("", 617318248));
		
		if (file == null || !file.exists()) {
			
			p.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 1129212955)));
			return true;
			
		}
		
		// Removes the kit from KitsManager before deleting its file.
		KitsManager.getManager().unregister(name);
		file.delete();
		p.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 1536104547)).replace(StringDecoder.decode("", -1025877014), name));
		
		return false;
		
	}
	
	public boolean edit(GamePlayer p, String name) {
		
		File file = kitFile(StringDecoder.decode("", 997879579), name, StringDecoder.decode("", -818464068));
		
		if (file == null || !file.exists()) {
			
			p.sendMessage(false, Settings.getMessages().getString(StringDecoder.decode("", 2077750180)));
			return true;
			
		}
		
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		
		// If the kit is already loaded, its contents are given to the player so they can be
		// changed and saved again.
		if (KitsManager.getManager().getByName(name) != null) {
			
			KitsManager.getManager().getByName(name).give(p);
			
		}
		
		// Clears one key of the file before editing starts.
		config.set(StringDecoder.decode("", 150954998), null);
		saveConfig(file, config);
		// Marks the player as building this kit again, as create does.
		kits.put(p.getPlayer(), name);
		p.sendMessage(true, Settings.getMessages().getString(StringDecoder.decode("", 159173672)).replace(StringDecoder.decode("", 1911375711), name));
		
		return false;
		
	}
	
	public boolean isValids(String name) {
		
		File file = kitFile(StringDecoder.decode("", 1815633871), name, StringDecoder.decode("", 953507913));
		
		if (file == null || !file.exists()) {
			
			return false;
			
		}
		
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		
		// A kit is valid only when its file exists and all six keys are set. A single missing key
		// gives false.
		if (config.isSet(StringDecoder.decode("", -1848205890)) && config.isSet(StringDecoder.decode("", 1441712373)) && config.isSet(StringDecoder.decode("", -635736911)) && config.isSet(StringDecoder.decode("", -793823576)) && config.isSet(StringDecoder.decode("", -1140124840)) && config.isSet(StringDecoder.decode("", 217741697))) {
			
			return true;
			
		}
		
		return false;
		
	}
	
	/**
	 * Joins prefix, name and suffix into a path under the data folder. The result is accepted only
	 * if its canonical parent equals the parent directory of prefix plus suffix alone. A name with
	 * a path separator or ".." resolves into another directory and gives null. A null parent or an
	 * IOException during canonicalization also gives null.
	 */
	private File kitFile(String prefix, String name, String suffix) {
		
		File folder = SkyWars.getSkywars().getDataFolder();
		File file = new File(folder, prefix + name + suffix);
		File expected = new File(folder, prefix + suffix).getParentFile();
		
		try {
			
			if (expected == null || !expected.getCanonicalFile().equals(file.getCanonicalFile().getParentFile())) {
				
				return null;
				
			}
			
		} catch (IOException e) {
			
			return null;
			
		}
		
		return file;
		
	}
	
	/**
	 * A failed write is logged and not thrown, so callers go on as if the save had worked.
	 */
	public void saveConfig(File file, FileConfiguration config) {
		
		try {
			
			config.save(file);
			
		} catch (IOException e) {
			
			Utils.getUtils().log(true, StringDecoder.decode("", 396870941) + e.getMessage());
			
		}
		
	}

	/**
	 * Returns the live map itself, so changes made by callers also change this controller's state.
	 */
	public HashMap<Player, String> getKits() {
		return kits;
	}

}
