package torretra.kubig25.uskywars.utils.base;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.entity.GamePlayer;

public class GameKit extends GameCosmetic {

	private List<String> items;

	public GameKit(String name) {
		this(name, YamlConfiguration.loadConfiguration(new File(SkyWars.getSkywars().getDataFolder(), "kits/" + name + ".yml")));
	}

	private GameKit(String name, FileConfiguration storage) {
		super("kit", name, storage);
		this.items = storage.getStringList("items");
	}

	public void give(GamePlayer gamePlayer) {
	}
}
