/*
 * Ends a player's life in a running match: on damage that was not cancelled it records who last
 * hit the player, passing arrows and other projectiles on to their shooting player, and when the
 * hit would bring health to 0 or below it cancels the damage and handles the death itself. onDeath
 * turns the victim into a spectator at the map's spectator point, credits the last attacker if
 * they are still in the same game, tells every player, and calls checkWin.
 */
package torretra.kubig25.uskywars.listeners;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

import torretra.kubig25.uskywars.controller.PlayerController;
import torretra.kubig25.uskywars.entity.GamePlayer;
import torretra.kubig25.uskywars.game.Game;
import torretra.kubig25.uskywars.game.enums.GameState;
import torretra.kubig25.uskywars.utils.Settings;

public class DamageListener implements Listener {

	// Last, after the other listeners set or cancelled the damage: logs the hit and takes over a lethal one
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onDamage(EntityDamageEvent e) {
		if (e.isCancelled() || !(e.getEntity() instanceof Player)) return;
		GamePlayer gamePlayer = PlayerController.getController().get((Player) e.getEntity());
		// Only living players in a game that is PLAYING are handled, so damage in the lobby, in
		// the cages or to spectators passes through untouched.
		if (!gamePlayer.isPlaying() || gamePlayer.isDead() || gamePlayer.getGame().getGameState() != GameState.PLAYING) return;
		if (e instanceof EntityDamageByEntityEvent) {
			Entity damager = ((EntityDamageByEntityEvent) e).getDamager();
			if (damager instanceof Projectile && ((Projectile) damager).getShooter() instanceof Player) {
				damager = (Player) ((Projectile) damager).getShooter();
			}
			if (damager instanceof Player) {
				GamePlayer attacker = PlayerController.getController().get((Player) damager);
				// Hits on oneself and hits from players of another game are not recorded.
				if (attacker != gamePlayer && attacker.getGame() == gamePlayer.getGame()) gamePlayer.getCombatLog().setAttacker(attacker);
			}
		}
		// The check uses the final damage: health 4 against final damage 5 gives -1, so the hit is
		// treated as a death and the real death never happens.
		if (gamePlayer.getPlayer().getHealth() - e.getFinalDamage() > 0) return;
		e.setCancelled(true);
		onDeath(gamePlayer);
	}

	private void onDeath(GamePlayer gamePlayer) {
		Game game = gamePlayer.getGame();
		// The killer is the last recorded attacker, even if that hit came earlier than this
		// damage.
		GamePlayer killer = gamePlayer.getCombatLog().getAttacker();
		gamePlayer.setDead(true);
		gamePlayer.setDeaths(1);
		gamePlayer.setStateDefault();
		gamePlayer.setGameMode("SPECTATOR");
		gamePlayer.giveItem(false);
		// The fall distance is reset so that distance built up before the death does not carry
		// over after the teleport.
		gamePlayer.getPlayer().setFallDistance(0.0f);
		gamePlayer.teleport(game.getSpectator(), PlayerTeleportEvent.TeleportCause.PLUGIN);
		String message = Settings.getMessages().getString("player-died");
		// A killer who has since left the game gets no kill, no souls and no mention.
		if (killer != null && killer.getGame() == game) {
			killer.setKills(1);
			killer.setGameKills(killer.getGameKills() + 1);
			killer.setSouls(Settings.getGameSettings().getInt("souls-per-kill"));
			message = Settings.getMessages().getString("player-killed").replace("<killer>", killer.getName());
		}
		for (GamePlayer other : game.getGamePlayers()) {
			other.sendMessage(true, message.replace("<player>", gamePlayer.getName()));
		}
		// checkWin runs last, after the victim is marked dead.
		game.checkWin();
	}
}
