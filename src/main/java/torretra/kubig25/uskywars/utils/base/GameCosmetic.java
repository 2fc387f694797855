/*
 * Reads a cosmetic's shop data from its config section at construction. This covers permission
 * nodes built from type and name, the icon split on ':', cost, slot position, and locked and
 * unlocked lore with colors and placeholders filled in.
 */
package torretra.kubig25.uskywars.utils.base;

import java.util.List;

import org.bukkit.configuration.ConfigurationSection;

// What a kit, a trail and a win dance share with a cage: their shop entry, read from their section
public abstract class GameCosmetic {

	private String name;
	private String shop;
	private String usage;
	private String[] icon;
	private int cost;
	private int position;
	private List<String> locked;
	private List<String> unlocked;

	public GameCosmetic(String type, String name, ConfigurationSection config) {
		this.name = name;
		// For example, type trail and name fire give uskywars.shop.trail.fire here and
		// uskywars.trail.fire for usage.
		this.shop = "uskywars.shop." + type + "." + name;
		this.usage = "uskywars." + type + "." + name;
		// Split on ':'; for example, "STONE:1" gives the parts STONE and 1.
		this.icon = config.getString("icon").split(":");
		this.cost = config.getInt("cost");
		this.position = config.getInt("position");
		// Lore is built only after name and cost are set, because lore reads getName and getCost.
		// For example, cost 500 turns "<cost> souls" into "500 souls".
		this.locked = lore(config.getStringList("locked"));
		this.unlocked = lore(config.getStringList("unlocked"));
	}

	private List<String> lore(List<String> lines) {
		for(int l = 0; l < lines.size(); l++) {
			// Swaps '&' for the section sign, edits the given list entry by entry, and returns
			// that same list.
			lines.set(l, lines.get(l).replace("&", "\u00a7").replace("<name>", getName()).replace("<cost>", getCost() + ""));
		}
		return lines;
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
}
