/*
 * A projectile trail cosmetic: it reads its effect name from the trails config, and shot starts a
 * repeating task for one projectile that plays the effect.
 */
package torretra.kubig25.uskywars.utils.base;

import org.bukkit.entity.Projectile;
import org.bukkit.scheduler.BukkitRunnable;

import torretra.kubig25.uskywars.SkyWars;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.utils.Settings;
import torretra.kubig25.uskywars.utils.Utils;

public class GameTrail extends GameCosmetic {

	private String effect;

	public GameTrail(String name) {
		super("trail", name, Settings.getTrails().getConfigurationSection(name));
		// Effect read from <name>.effect in the same trails config the section came from.
		this.effect = Settings.getTrails().getString(name + ".effect");
	}

	// Plays the effect where the arrow is, every tick, until it lands or is gone
	public void shot(GamePlayer gamePlayer, final Projectile projectile) {
		new BukkitRunnable() {
			public void run() {
				// Checked before playing, so no effect is drawn once the projectile is dead or on
				// the ground; each shot runs its own task.
				if (projectile.isDead() || projectile.isOnGround()) {
					cancel();
					return;
				}
				Utils.getUtils().playEffect(projectile.getLocation(), effect);
			}
		}.runTaskTimer(SkyWars.getSkywars(), 0L, 1L);
	}
}
