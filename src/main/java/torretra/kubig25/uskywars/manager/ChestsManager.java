/*
 * Lazily created singleton that loads four tiers of chest loot from a YAML file and fills chest
 * inventories from them. create() clears every tier, saves the bundled file if it is absent, and
 * parses each tier's string list into ChestItem entries. populateChest() chooses tiers by
 * comparing the mode with configured names. It rolls each item against its percent chance and
 * writes winners into distinct shuffled slots until a per-tier limit from the file is reached.
 */
package torretra.kubig25.uskywars.manager;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.block.Chest;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.utils.ItemUtils;
import torretra.kubig25.uskywars.utils.Settings;

public class ChestsManager {

	private static ChestsManager manager;
	private final List<Integer> randomLoc = new ArrayList<>();
	private final List<ChestItem> basic = Lists.newArrayList(), normal = Lists.newArrayList(), insane = Lists.newArrayList(), refill = Lists.newArrayList();
	private final File file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("",-1619460031));
	
	public static ChestsManager getManager() {
		if (manager == null)  manager = new ChestsManager();
		return manager;
	}
	
	public ChestsManager() {
		create();
		// Indices 0 to 26 match a single chest's slots. They are shuffled per fill so that placed
		// items land in random, non-repeating slots.
		for(int i = 0; i < 27; i++) randomLoc.add(i);
	}
	
	public void create() {
		this.basic.clear();
		this.normal.clear();
		this.insane.clear();
		this.refill.clear();
		if(!file.exists()) SkyWars.getSkywars().saveResource(StringDecoder.decode("",1980947523), false);
		if(file.exists()) {
			FileConfiguration storage = YamlConfiguration.loadConfiguration(this.file);
			if(storage.contains(StringDecoder.decode("",-158006971))) {
				for(String items : storage.getStringList(StringDecoder.decode("",-1087781195))) {
					// Each configured string is parsed by ItemUtils into a chance-to-item map, and
					// entries whose item is null are dropped.
					for(Map.Entry<Integer, ItemStack> item : ItemUtils.getUtils().onGameChest(items).entrySet()) {
						int chance = item.getKey();
						ItemStack itemStack = item.getValue();
						if(itemStack != null) this.basic.add(new ChestItem(itemStack, chance));
					}
				}
			}
			if(storage.contains(StringDecoder.decode("",-2084036399))) {
				for(String items : storage.getStringList(StringDecoder.decode("",1641198410))) {
					for(Map.Entry<Integer, ItemStack> item : ItemUtils.getUtils().onGameChest(items).entrySet()) {
						int chance = item.getKey();
						ItemStack itemStack = item.getValue();
						if(itemStack != null) this.normal.add(new ChestItem(itemStack, chance));
					}
				}
			}
			if(storage.contains(StringDecoder.decode("",962071362))) {
				for(String items : storage.getStringList(StringDecoder.decode("",1938078051))) {
					for(Map.Entry<Integer, ItemStack> item : ItemUtils.getUtils().onGameChest(items).entrySet()) {
						int chance = item.getKey();
						ItemStack itemStack = item.getValue();
						if(itemStack != null) this.insane.add(new ChestItem(itemStack, chance));
					}
				}
			}
			if(storage.contains(StringDecoder.decode("",-120401391))) {
				for(String items : storage.getStringList(StringDecoder.decode("",-1162303202))) {
					for(Map.Entry<Integer, ItemStack> item : ItemUtils.getUtils().onGameChest(items).entrySet()) {
						int chance = item.getKey();
						ItemStack itemStack = item.getValue();
						if(itemStack != null) this.refill.add(new ChestItem(itemStack, chance));
					}
				}
			}
		}
	}
	
	public void populateChest(Chest chest, String mode) {
		// The file is reloaded on every fill, so limit edits apply without calling create().
		FileConfiguration storage = YamlConfiguration.loadConfiguration(this.file);
		Inventory inventory = chest.getBlockInventory();
		int added = 0;
		Collections.shuffle(this.randomLoc);
		// The mode checks are separate ifs, not else-if. If one mode string matched several names,
		// each matching tier would run, and added would carry over between them.
		if(mode.equalsIgnoreCase(Settings.getMessages().getString(StringDecoder.decode("",270034964)))) {
			for(ChestItem chestItem : this.basic) {
				// nextInt(100) + 1 yields 1 to 100, so an item with chance 30 passes on rolls 1 to
				// 30, about 30% of the time; chance 100 always passes and chance 0 never does.
				// Items are tried in list order, so earlier entries fill first once the limit is
				// near.
				if(new Random().nextInt(100) + 1 <= chestItem.getChance()) {
					inventory.setItem(this.randomLoc.get(added), chestItem.getItem());
					 // The cap is the lesser of the configured limit and 27. With a limit of 5,
					 // the loop breaks after the fifth placed item. With a limit of 0 or a missing
					 // key, getInt gives 0, and the loop still breaks only after one item is
					 // placed. Only chosen slots are written; the others keep their contents.
					 if(++added >= Math.min(storage.getInt(StringDecoder.decode("",97112671)), this.randomLoc.size())) break;
				}
			}
		}
		if(mode.equalsIgnoreCase(Settings.getMessages().getString(StringDecoder.decode("",-268127118)))) {
			for(ChestItem chestItem : this.normal) {
				if(new Random().nextInt(100) + 1 <= chestItem.getChance()) {
					inventory.setItem(this.randomLoc.get(added), chestItem.getItem());
					 if(++added >= Math.min(storage.getInt(StringDecoder.decode("",-931155299)), this.randomLoc.size())) break;
				}
			}
		}
		if(mode.equalsIgnoreCase(Settings.getMessages().getString(StringDecoder.decode("",1452114477)))) {
			// Only this tier reshuffles here, on top of the shuffle at the start of the call.
			Collections.shuffle(this.randomLoc);
			for(ChestItem chestItem : this.insane) {
				if(new Random().nextInt(100) + 1 <= chestItem.getChance()) {
					inventory.setItem(this.randomLoc.get(added), chestItem.getItem());
					 if(++added >= Math.min(storage.getInt(StringDecoder.decode("",-513631817)), this.randomLoc.size())) break;
				}
			}
		}
		// Unlike the other tiers, this mode name is decoded directly, not read from the messages
		// settings.
		if(mode.equalsIgnoreCase(StringDecoder.decode("",1695640327))) {
			for(ChestItem chestItem : this.refill) {
				if(new Random().nextInt(100) + 1 <= chestItem.getChance()) {
					inventory.setItem(this.randomLoc.get(added), chestItem.getItem());
					 if(++added >= Math.min(storage.getInt(StringDecoder.decode("",-729024222)), this.randomLoc.size())) break;
				}
			}
		}
	}
	
	/**
	 * Pairs a loot item with its percent chance (1 to 100 as rolled in populateChest).
	 */
	public class ChestItem {
		
		private ItemStack item;
		private int chance;
		
		public ChestItem(ItemStack itemStack, int chance) {
			this.item = itemStack;
			this.chance = chance;
		}
		
		public ItemStack getItem() {
			return this.item;
		}
		
		public int getChance() {
			return this.chance;
		}
	}
}
