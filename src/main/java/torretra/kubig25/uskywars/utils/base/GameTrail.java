package torretra.kubig25.uskywars.utils.base;

import org.bukkit.entity.Projectile;

import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.utils.Settings;

public class GameTrail extends GameCosmetic {

	private String effect;

	public GameTrail(String name) {
		super("trail", name, Settings.getTrails().getConfigurationSection(name));
		this.effect = Settings.getTrails().getString(name + ".effect");
	}

	public void shot(GamePlayer gamePlayer, Projectile projectile) {
	}
}
