/*
 * Loads one box definition from its own YAML file in the plugin data folder and holds its display,
 * price and block-layout data. The constructor reads every value once, and it fills the locked and
 * unlocked text with the box's name and cost. create and destroy read the solo or team layout
 * lines. They turn each line into block offsets and pass them with a base location and a direction
 * to DirectionUtils, which places the material or, in destroy, air.
 */
package torretra.kubig25.uskywars.utils.base;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.controller.StringDecoder;
import torretra.kubig25.uskywars.utils.DirectionUtils;

public class GameBox {
	
	private File file;
	private FileConfiguration storage;
	private String name;
	private String shop;
	private String usage;
	private String[] icon;
	private int cost;
	private int position;
	/**
	 * The constructor replaces locked and unlocked with the lists read from the file, while solo
	 * and team keep these initial lists and are appended to.
	 */
	private List<String> locked = Lists.newArrayList();
	private List<String> unlocked = Lists.newArrayList();
	private List<String> solo = Lists.newArrayList();
	private List<String> team = Lists.newArrayList();

	public GameBox(String name) {
		this.name = name;
		// The shop and usage keys are decoded prefixes joined with the box name.
		this.shop = StringDecoder.decode("", -2139922873) + name;
		this.usage = StringDecoder.decode("", -1011212164) + name;
		// The file name is the box name between a decoded prefix and a decoded suffix, inside the
		// plugin data folder.
		this.file = new File(SkyWars.getSkywars().getDataFolder(), StringDecoder.decode("", -1827662358) + name + StringDecoder.decode("", 1293649645));
		this.storage = YamlConfiguration.loadConfiguration(this.file);
		// The icon value is split on a decoded separator, and the parts are kept in file order.
		this.icon = this.storage.getString(StringDecoder.decode("", -767826436)).split(StringDecoder.decode("", -1054887357));
		this.cost = this.storage.getInt(StringDecoder.decode("", 107775355));
		this.position = this.storage.getInt(StringDecoder.decode("", -2002126028));
		// Cost is read before the lists, so the getCost() call in the replacements below inserts
		// the loaded price. Each entry has one decoded token swapped and then gets the name and
		// cost filled in.
		this.locked = this.storage.getStringList(StringDecoder.decode("", -429298435));
		for(int l = 0; l < this.locked.size(); l++) {
			this.locked.set(l, this.locked.get(l).replace(StringDecoder.decode("", 81634592), StringDecoder.decode("", 476787284)).replace(StringDecoder.decode("", -209155750),getName()).replace(StringDecoder.decode("", -619698713), getCost()+""));
		}
		this.unlocked = this.storage.getStringList(StringDecoder.decode("", -2136992200));
		for(int l = 0; l < this.unlocked.size(); l++) {
			this.unlocked.set(l, this.unlocked.get(l).replace(StringDecoder.decode("", -2115805678), StringDecoder.decode("", 89516508)).replace(StringDecoder.decode("", 1262768409),getName()).replace(StringDecoder.decode("", -24371864), getCost()+""));
		}
		// The layout lines are copied unchanged into the lists created by the field initializers.
		for(String blocks : this.storage.getStringList(StringDecoder.decode("", -2116635289))) {
			this.solo.add(blocks);
		}
		for(String blocks : this.storage.getStringList(StringDecoder.decode("", -1724421383))) {
			this.team.add(blocks);
		}
	}

	public File getFile() {
		return this.file;
	}

	/**
	 * Returns the loaded configuration object itself. The list getters likewise return the lists
	 * held here, so changes made through getSolo or getTeam are seen by create and destroy.
	 */
	public FileConfiguration getStorage() {
		return this.storage;
	}

	public String getName() {
		return this.name;
	}

	public String getShop() {
		return this.shop;
	}

	public String getUsage() {
		return this.usage;
	}

	public String[] getIcon() {
		return this.icon;
	}

	public int getCost() {
		return this.cost;
	}

	public int getPosition() {
		return this.position;
	}

	public List<String> getLocked() {
		return this.locked;
	}

	public List<String> getUnlocked() {
		return this.unlocked;
	}

	public List<String> getSolo() {
		return this.solo;
	}

	public List<String> getTeam() {
		return this.team;
	}

	/**
	 * Each layout line must split into at least five parts: x, y and z offsets, a material name
	 * and a data byte. A type that matches neither decoded value places nothing.
	 */
	@SuppressWarnings("deprecation")
	public void create(Location location, String direction, String type) {
		if(type.equalsIgnoreCase(StringDecoder.decode("", 818831532))) {
			for(String line : getSolo()) {
				String[] parts = line.split(StringDecoder.decode("", -1007976624));
				int x = Integer.valueOf(parts[0]);
				int y = Integer.valueOf(parts[1]);
				int z = Integer.valueOf(parts[2]);
				// getMaterial returns null for an unknown name rather than throwing. The
				// Integer.valueOf and Byte.parseByte calls throw NumberFormatException on
				// non-numeric parts.
				Material material = Material.getMaterial(parts[3].toUpperCase());
				byte data = Byte.parseByte(parts[4]);
				DirectionUtils.getUtils().setDirection(location, direction, x, y, z, material, data);
			}
		}
		else if(type.equalsIgnoreCase(StringDecoder.decode("", 1566988339))) {
			for(String line : getTeam()) {
				String[] parts = line.split(StringDecoder.decode("", -1457357132));
				int x = Integer.valueOf(parts[0]);
				int y = Integer.valueOf(parts[1]);
				int z = Integer.valueOf(parts[2]);
				Material material = Material.getMaterial(parts[3].toUpperCase());
				byte data = Byte.parseByte(parts[4]);
				DirectionUtils.getUtils().setDirection(location, direction, x, y, z, material, data);
			}
		}
	}

	/**
	 * Walks the same lines and offsets as create but places air. The material part is not read,
	 * but the data byte is still parsed, so each line still needs five parts.
	 */
	@SuppressWarnings("deprecation")
	public void destroy(Location location, String direction, String type) {
		if(type.equalsIgnoreCase(StringDecoder.decode("", -1297442640))) {
			for(String line : getSolo()) {
				String[] parts = line.split(StringDecoder.decode("", -1448043600));
				int x = Integer.valueOf(parts[0]);
				int y = Integer.valueOf(parts[1]);
				int z = Integer.valueOf(parts[2]);
				byte data = Byte.parseByte(parts[4]);
				DirectionUtils.getUtils().setDirection(location, direction, x, y, z, Material.AIR, data);
			}
		}
		else if(type.equalsIgnoreCase(StringDecoder.decode("", -1567393176))) {
			for(String line : getTeam()) {
				String[] parts = line.split(StringDecoder.decode("", -1699878986));
				int x = Integer.valueOf(parts[0]);
				int y = Integer.valueOf(parts[1]);
				int z = Integer.valueOf(parts[2]);
				byte data = Byte.parseByte(parts[4]);
				DirectionUtils.getUtils().setDirection(location, direction, x, y, z, Material.AIR, data);
			}
		}
	}
}
